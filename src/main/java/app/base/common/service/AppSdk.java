/*
 * One place to reach the app's services: reports, ads, the account and the wallet. Each is made
 * on first use and then shared.
 */
package app.base.common.service;

import com.provider.lib_provider.wallet.IWalletProvider;
import com.provider.lib_provider.wallet.WalletProvider;

import app.ad.AdService;
import app.analytics.ReportService;

/**
 * Gives callers one shared instance per service through static getters that each build their
 * service on the first call and return the stored one afterwards. All four getters are static
 * synchronized, so they share the class lock, and two threads asking at once cannot both see null
 * and build two instances.
 */
public final class AppSdk {
    private static ReportService reportService;
    private static AdService adService;
    private static AccountService accountService;
    private static IWalletProvider walletProvider;

    private AppSdk() {
    }

    public static synchronized ReportService getReportService() {
        if (reportService == null) {
            reportService = new ReportService();
        }
        return reportService;
    }

    public static synchronized AdService getAdService() {
        if (adService == null) {
            adService = new AdService();
        }
        return adService;
    }

    public static synchronized AccountService getAccountService() {
        if (accountService == null) {
            accountService = new AccountService();
        }
        return accountService;
    }

    /**
     * The field is typed by the wallet interface, so callers only ever see IWalletProvider while
     * WalletProvider is the class built.
     */
    public static synchronized IWalletProvider getWalletProvider() {
        if (walletProvider == null) {
            walletProvider = new WalletProvider();
        }
        return walletProvider;
    }
}
