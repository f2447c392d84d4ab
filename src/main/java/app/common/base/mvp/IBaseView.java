/*
 * The view side of the MVP pairs: every screen a presenter reports to implements it.
 */
package app.common.base.mvp;

public interface IBaseView {
}
