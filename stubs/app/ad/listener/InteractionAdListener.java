/*
 * Stands in for the ad SDK's in-page (flow) ad listener (app.ad.listener.InteractionAdListener).
 */
package app.ad.listener;

public interface InteractionAdListener {

    void onLoaded();

    void onSuccess();

    void onClick();

    void isTouch(String msg);

    void onProgress(boolean flag, long value);

    void onDismiss();

    void onError();
}
