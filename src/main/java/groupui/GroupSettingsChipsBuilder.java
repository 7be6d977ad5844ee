/*
 * Builds the stop-word section of the group settings screen and also reacts to its on/off switch,
 * with one class serving both jobs. The constructor's parameter order picks the job. (activity,
 * tags, settings) sets phase 1, the switch handler. (tags, activity, settings) sets phase 0, which
 * fills a LinearLayout with removable chips, an input row and a description. Chips and the plus
 * button delegate to MultiActionClickHandler and MultiActionRunner, passing them the same tag list
 * and settings.
 */
package groupui;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.ui.group.GroupSettingsActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import theme.ThemeColors;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class GroupSettingsChipsBuilder implements Function1 {
    /**
     * Phase 0 builds the section into the given layout; any other value treats the argument as the
     * switch state.
     */
    public final int phase;
    public final GroupSettingsActivity activity;
    public final List tags;
    public final GroupSettings settings;

    public GroupSettingsChipsBuilder(GroupSettingsActivity groupSettingsActivity, List tags, GroupSettings groupSettings) {
        this.phase = 1;
        this.activity = groupSettingsActivity;
        this.tags = tags;
        this.settings = groupSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        int outer = this.phase;
        kotlin.Unit unit = X3.v_2.a;
        switch (outer) {
            case 0:
                ViewGroup inner = (LinearLayout) obj;
                GroupSettingsCompanion companion = GroupSettingsActivity.Companion;
                l4.h_2.e(inner, "inner");
                List list = this.tags;
                boolean hasTags = !list.isEmpty();
                GroupSettingsActivity groupSettingsActivity = this.activity;
                GroupSettings groupSettings = this.settings;
                // With no tags the chip row is skipped entirely, which leaves only the input row
                // and the description.
                if (hasTags) {
                    LinearLayout linearLayout = new LinearLayout(groupSettingsActivity);
                    linearLayout.setPadding(0, 0, 0, groupSettingsActivity.dp(6));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        TextView textView = new TextView(groupSettingsActivity);
                        textView.setTextAppearance(R.style.TextAppearance_Gravity_Label);
                        Typeface typeface = textView.getTypeface();
                        // Style 1 is Typeface.BOLD, applied on top of the typeface that the label
                        // appearance set.
                        textView.setTypeface(typeface, 1);
                        textView.setText(str + "  ✕");
                        textView.setMinHeight(groupSettingsActivity.dp(32));
                        // Gravity 17 is Gravity.CENTER, which centres the label in the 32dp
                        // minimum height.
                        textView.setGravity(17);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // A radius far larger than the chip height rounds both ends fully, giving
                        // a pill shape.
                        gradientDrawable.setCornerRadius(999 * groupSettingsActivity.getDensity());
                        gradientDrawable.setStroke(groupSettingsActivity.dp(1), ThemeColors.resolveColor(groupSettingsActivity, R.attr.colorBorder));
                        textView.setBackground(gradientDrawable);
                        textView.setPadding(groupSettingsActivity.dp(12), 0, groupSettingsActivity.dp(12), 0);
                        textView.setContentDescription(str + " ✕");
                        TextView chip = textView;
                        // Tapping a chip removes that stop word
                        chip.setOnClickListener(new MultiActionClickHandler(groupSettingsActivity, list, str, groupSettings, 0));
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams.setMarginEnd(groupSettingsActivity.dp(8));
                        linearLayout.addView(chip, layoutParams);
                    }
                    HorizontalScrollView scrollView = new HorizontalScrollView(groupSettingsActivity);
                    scrollView.setHorizontalScrollBarEnabled(false);
                    scrollView.addView(linearLayout);
                    inner.addView(scrollView);
                }
                // The input row and plus button appear only while fewer than 20 stop words are
                // saved. At 20 or more, nothing in this section offers a way to add another.
                if (list.size() < 20) {
                    LinearLayout linearLayout2 = new LinearLayout(groupSettingsActivity);
                    linearLayout2.setGravity(16);
                    EditText editText = new EditText(groupSettingsActivity);
                    editText.setTextAppearance(R.style.TextAppearance_Gravity_Input);
                    editText.setHint(groupSettingsActivity.getString(R.string.group_settings_search_hint));
                    editText.setHintTextColor(ThemeColors.resolveColor(groupSettingsActivity, R.attr.colorTextMuted));
                    editText.setBackgroundResource(R.drawable.bg_input);
                    editText.setPadding(groupSettingsActivity.dp(12), groupSettingsActivity.dp(8), groupSettingsActivity.dp(12), groupSettingsActivity.dp(8));
                    editText.setSingleLine();
                    // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard shows a done key, and its
                    // action goes to GroupSearchEditorListener.
                    editText.setImeOptions(6);
                    // Prefills the field with the activity's pending stop-word input, so a rebuilt
                    // row starts with that text.
                    editText.setText(groupSettingsActivity.getStopWordInput());
                    editText.addTextChangedListener(new MultiTextWatcher(1, groupSettingsActivity));
                    editText.setOnEditorActionListener(new GroupSearchEditorListener(list, groupSettingsActivity, groupSettings));
                    // Zero width with weight 1 makes the field take all the space left beside the
                    // plus button.
                    ViewGroup.MarginLayoutParams etLayout = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    etLayout.setMarginEnd(groupSettingsActivity.dp(8));
                    linearLayout2.addView(editText, etLayout);
                    int iconRes = R.drawable.ic_plus;
                    String string = groupSettingsActivity.getString(R.string.group_settings_search_hint);
                    l4.h_2.d(string, "getString(...)");
                    // Kind 1 of MultiActionRunner calls the activity's addStopWord with this list
                    // and settings.
                    Function0 function0 = new MultiActionRunner(list, groupSettingsActivity, groupSettings, 1);
                    linearLayout2.addView(groupSettingsActivity.createIconButton(iconRes, string, 40, function0));
                    inner.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));
                }
                String string2 = groupSettingsActivity.getString(R.string.group_settings_search_desc);
                l4.h_2.d(string2, "getString(...)");
                // The description is added whether or not either row above was shown.
                app.velvilin.lite.ui.group.GroupFormActivity.addTextView(groupSettingsActivity, inner, string2, 6, 16);
                return unit;
            default:
                // Phase 1 receives the switch state as a Boolean and stores the expanded flag
                // before any save or reload.
                boolean searchActive = ((Boolean) obj).booleanValue();
                GroupSettingsActivity groupSettingsActivity2 = this.activity;
                groupSettingsActivity2.setStopWordsExpanded(searchActive);
                List list2 = this.tags;
                GroupSettings groupSettings2 = this.settings;
                // Switching the filter off clears any saved stop words
                if (!searchActive && !list2.isEmpty()) {
                    // Example: switching off with tags [a, b] sends {"stopWords": []} along with a
                    // settings copy that holds the empty list. Switching off with no tags, or
                    // switching on, only reloads.
                    Map map = new LinkedHashMap<>();
                    List emptyList = EmptyList.INSTANCE;
                    map.put("stopWords", new kotlinx.serialization.json.JsonArray(emptyList));
                    groupSettingsActivity2.save(
                        new kotlinx.serialization.json.JsonObject(map),
                        GroupSettings.copy(groupSettings2, 0, 0, 0, 0, 0, 0, emptyList, false, false, false, 0, null, 8127)
                    );
                    return unit;
                }
                groupSettingsActivity2.reload();
                return unit;
        }
    }

    public GroupSettingsChipsBuilder(List tags, GroupSettingsActivity groupSettingsActivity, GroupSettings groupSettings) {
        this.phase = 0;
        this.tags = tags;
        this.activity = groupSettingsActivity;
        this.settings = groupSettings;
    }
}
