/*
 * Stands in for the ad SDK's reward video listener (app.ad.listener.RewardVideoAdListener).
 */
package app.ad.listener;

public interface RewardVideoAdListener {

    void onLoaded();

    void onShow();

    void onClick();

    void onRewardVerify(boolean verified);

    void onSuccess();

    void onError();
}
