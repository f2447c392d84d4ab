/*
 * Stands in for the analytics service behind AppSdk.getReportService()
 * (app.analytics.ReportService): each report is written to the log.
 */
package app.analytics;

import android.util.Log;

import java.util.Map;

public class ReportService {

    public void reportClick(Map<String, String> params) {
        Log.i("ReportService", "click " + params);
    }
}
