/*
 * Reacts to the pieces guide popup through the two c_2 hooks. Hook a files the guide-shown report.
 * Hook b files the guide-confirm report and then turns scrolling back on for the nested scroll
 * view held at construction.
 */
package app.luckdraw.callbacks;

import com.haoyunapp.lib_common.widget.CustomNestedScrollView;
import com.dalsanex.module_luck_draw.ui.PiecesMallItemFragment;

import e.b.a.a.a.g_2;
import e.b.a.a.c.c_2;
import app.base.common.service.AppSdk;

public class PiecesMallScrollListener implements c_2 {

    public final PiecesMallItemFragment fragment;
    public final CustomNestedScrollView scrollView;

    public PiecesMallScrollListener(PiecesMallItemFragment fragment, CustomNestedScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public void a(g_2 popup) {
        AppSdk.getReportService().reportClick(new PiecesGuideShowReportParams(this));
    }

    @Override
    public void b(g_2 popup) {
        AppSdk.getReportService().reportClick(new PiecesGuideConfirmReportParams(this));
        // Scrolling is restored only after the confirm report has been sent.
        scrollView.setScrollable(true);
    }
}
