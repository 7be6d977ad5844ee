package screens;

/**
 * Handles a dialog button for MainActivity. Action 0 passes a new ChatLoadAction, along with a
 * value taken from the activity, to w4.v_2.m. Any other action opens a fixed download address with
 * an ACTION_VIEW intent. The clicked-button index i is not read.
 */
public final class MainActivityClickListener implements android.content.DialogInterface.OnClickListener {
    public final int action;
    public final app.velvilin.lite.ui.main.MainActivity activity;

    public MainActivityClickListener(app.velvilin.lite.ui.main.MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                w4.v_2.m(androidx.lifecycle.N_2.c(this.activity), null, new app.factory.ChatLoadAction(2, null, 14), 3);
                break;
            default:
                common.BaseActivity baseActivity = this.activity;
                baseActivity.startActivity(new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse("https://updates.example/dl/app.apk")));
                break;
        }
    }
}
