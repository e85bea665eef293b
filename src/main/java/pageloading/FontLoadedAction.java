/*
 * Runs once font loading completes: it cancels the pending startup timeout on handler, logs the
 * completion and starts app initialization with the given settings.
 */
package pageloading;

import android.os.Handler;

import app.mvpwin555.android.network.response.settingsResponse.SettingsResponse;

import com.appmysite.baselibrary.utils.CommonUtils;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class FontLoadedAction implements Function0 {
    public final Handler handler;
    public final StartupTimeout timeout;
    public final MainActivity fontManager;
    public final SettingsResponse settings;

    public FontLoadedAction(Handler handler, StartupTimeout timeout, MainActivity fontManager, SettingsResponse settings) {
        this.handler = handler;
        this.timeout = timeout;
        this.fontManager = fontManager;
        this.settings = settings;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any pending post of timeout is removed first, so the timeout callback no longer fires
        // after this completion path has begun initialization.
        handler.removeCallbacks(timeout);
        CommonUtils.INSTANCE.showLogs("[DynamicFontManager] \u2705 Font loading completed - proceeding with app initialization");
        fontManager.initializeApp(settings);
        return kotlin.Unit.INSTANCE;
    }
}
