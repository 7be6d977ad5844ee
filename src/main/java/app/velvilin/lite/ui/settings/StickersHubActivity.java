package app.velvilin.lite.ui.settings;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import app.badge.InputWatcher;
import app.factory.ServiceLocator;
import app.velvilin.lite.R;
import app.media.DispatchLambda;
import app.velvilin.lite.api.StickerPack;

import bindings.PackItemViews;

import common.Dialogs;

import installation.ViewBuilder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sheets.ActionSheet;

import tasks.ActivityTaskContinuation;

import W0.SettingsScreen;
import W0.StickerPackLoader;
import W0.StickerPackRefresher;
import W0.StickersHubAction;
import W1.ViewUtils;

/**
 * Sticker hub. The "mode" extra picks the page: "hub" (the default) links to the others, "mine" lists the account's
 * packs, "popular" the popular packs, "catalogue" searches the sticker catalogue and "gifs" searches GIFs to pin.
 * A pack of mine opens in a sheet where its stickers can be picked and deleted.
 */
public final class StickersHubActivity extends SettingsScreen {
    public static final StickersHubCompanion Companion = new StickersHubCompanion();
    /** The page shown; see the class comment. */
    public String mode;
    /** The pinned-GIF counter on the "gifs" page. */
    public android.widget.TextView pins;
    private ActionSheet sheet;

    @Override
    public final String getRoute() {
        return "settings/stickers";
    }

    @Override
    public final int titleRes() {
        return 2131756498;
    }

    @Override
    public final void buildRows() {
        if (mode == null) {
            mode = (String) new StickersHubAction(this, 0).invoke();
        }
        ViewBuilder rows = rows();
        switch (mode) {
            case "mine":
                launch(new StickerPackLoader(this, 0, null, null));
                return;
            case "popular":
                launch(new StickerPackLoader(this, 1, null, null));
                return;
            case "catalogue":
            case "gifs":
                EditText search = ViewBuilder.addEditText(rows, getString(2131756592), null, 14);
                if (mode.equals("gifs")) {
                    pins = rows.addCaption(ViewUtils.formatString(this, R.string.stickers_hub_pins_count, new kotlin.Pair("n", ServiceLocator.getGateway().loadPins().size())));
                }
                GridLayout grid = new GridLayout(this);
                grid.setColumnCount(4);
                ((LinearLayout) binding().content).addView(grid);
                // Holds the running search, which a newer query cancels.
                Ref.ObjectRef job = new Ref.ObjectRef();
                search.addTextChangedListener(new InputWatcher(job, this, grid));
                filterStickers(job, this, grid, "");
                return;
            default:
                ViewBuilder.addSettingRow(rows, getString(2131756589), null, null, null, 0, new StickersHubAction(this, 1), 116);
                ViewBuilder.addSettingRow(rows, getString(2131756590), null, null, null, 0, new StickersHubAction(this, 2), 116);
                ViewBuilder.addSettingRow(rows, getString(2131756587), null, null, null, 0, new StickersHubAction(this, 3), 116);
                ViewBuilder.addSettingRow(rows, getString(2131756588), null, null, null, 0, new StickersHubAction(this, 4), 116);
        }
    }

    /** Opens the hub on another page. */
    public final void switchMode(String page) {
        startActivity(new Intent(this, StickersHubActivity.class).putExtra("mode", page));
    }

    /** Runs a change (a suspend block) on the hub; an API error is shown in a dialog. */
    public final void runAction(Function1 block) {
        launch(new ActivityTaskContinuation(block, this, null, 24));
    }

    /** After a change: closes the pack sheet and rebuilds the page. */
    public final void reload() {
        if (sheet != null) {
            sheet.dismiss();
        }
        refreshRows();
    }

    /**
     * One pack of mine: a tap opens its stickers in the sheet, a long press offers renaming (own packs) or removing.
     */
    public final void addPackRow(StickerPack pack) {
        String count = ViewUtils.formatString(this, R.string.stickers_card_count, new kotlin.Pair("n", pack.count));
        PackItemViews row = ViewBuilder.addSettingRow(rows(), pack.title, count, null, getString(2131756594), 0, () -> {
            launch(new ActivityTaskContinuation(pack, this, null, 25));
            return Unit.INSTANCE;
        }, 84);
        row.endLabel.setOnClickListener(v -> runAction(new StickerPackRefresher(this, pack.isMine ? 0 : 1, pack)));
        if (pack.isMine) {
            row.row.setOnLongClickListener(v -> {
                Dialogs.showInputDialog(this, getString(2131756595), null, pack.title, 40, getString(2131756596), new DispatchLambda(this, 10, pack));
                return true;
            });
        }
    }

    /** The bottom sheet that shows a pack's stickers; shown on first use. */
    public final ActionSheet sheet() {
        if (sheet == null) {
            sheet = new ActionSheet(this);
        }
        if (!sheet.isShowing()) {
            sheet.show();
        }
        return sheet;
    }

    /** A grid with the given number of columns, added to the sheet. */
    public final GridLayout grid(int columns) {
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(columns);
        sheet().content.addView(grid);
        return grid;
    }

    /** Shows the catalogue stickers (or GIFs on the "gifs" page) matching query in grid, replacing a running search. */
    public static void filterStickers(Ref.ObjectRef job, StickersHubActivity activity, GridLayout grid, String query) {
        Job running = (Job) job.element;
        if (running != null) {
            running.cancel(null);
        }
        job.element = activity.launch(new StickerPackLoader(activity, 2, grid, query));
    }

    private Job launch(Function2 block) {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
