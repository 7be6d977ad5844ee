/*
 * Holds a fixed, ordered list of eleven avatar tile presets, built once when the class loads. Each
 * entry pairs a name with a resource ID, two equal size values and a GradientStops background.
 * Only the last entry, milkyway, also supplies a three-color GradientStops2.
 */
package chat;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Has no instance members; the abstract class only exposes the static list.
 */
public abstract class AvatarPresets {
    /**
     * listOf over the array keeps the array order. Each entry repeats its name and its size value,
     * and each GradientStops color array matches its position array in length. Most entries have
     * two stops at 0 and 1, while milkyway has three at 0, 0.45 and 1. Every entry except milkyway
     * passes null as the last argument.
     */
    public static final List presets = CollectionsKt.listOf(new TileInfo[]{
            new TileInfo("dino", "dino", 2131165549, 128, 128,
                    new GradientStops(0.0f, new int[]{-3541126, -10039491}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("pixel", "pixel", 2131165554, 120, 120,
                    new GradientStops(1.0f, new int[]{-15005116, -16121311}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("bolt", "bolt", 2131165548, 112, 112,
                    new GradientStops(0.0f, new int[]{-15063440, -16117974}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("iron", "iron", 2131165552, 120, 120,
                    new GradientStops(0.0f, new int[]{-5838337, -15550721}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("file", "file", 2131165550, 112, 112,
                    new GradientStops(0.0f, new int[]{-6656, -19712}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("skull", "skull", 2131165556, 112, 112,
                    new GradientStops(1.0f, new int[]{-12971680, -15332834}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("flames", "flames", 2131165551, 104, 104,
                    new GradientStops(0.0f, new int[]{-19712, -54016}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("shark", "shark", 2131165555, 128, 128,
                    new GradientStops(0.0f, new int[]{-15551233, -16757128}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("alien", "alien", 2131165547, 120, 120,
                    new GradientStops(1.0f, new int[]{-12776838, -16121822}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("slime", "slime", 2131165557, 112, 112,
                    new GradientStops(0.0f, new int[]{-5832899, -13660416}, new float[]{0.0f, 1.0f}), null),
            new TileInfo("milkyway", "milkyway", 2131165553, 100, 100,
                    new GradientStops(1.0f, new int[]{-16118230, -15003575, -16513521}, new float[]{0.0f, 0.45f, 1.0f}),
                    new GradientStops2(new int[]{-2133993217, 948928488, 9404392}, new float[]{0.0f, 0.5f, 1.0f}))});
}
