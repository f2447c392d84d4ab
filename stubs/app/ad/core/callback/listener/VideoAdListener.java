/*
 * Stands in for the ad SDK's video/flow ad listener (app.ad.core.callback.listener.VideoAdListener).
 */
package app.ad.core.callback.listener;

public interface VideoAdListener {

    void onLoaded();

    void onShow();

    void isTouch(String touchType);

    void onProgress(boolean flag, long value);

    void onSuccess();

    void onError();

    void onClose();
}
