/*
 * Stands in for the ad SDK's plain ad listener (app.ad.core.callback.listener.AdListener).
 */
package app.ad.core.callback.listener;

public interface AdListener {

    void onLoaded();

    void onShow();

    void onRewardVerify(boolean verified);

    void onSuccess();

    void onError();

    void onClose();
}
