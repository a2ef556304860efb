/*
 * Adapts GmsClient.Callbacks to a Presenter: a dismissal becomes presenter.hide(null), and each
 * progress value is passed through unchanged.
 */
package unnamed;

public final class CallbacksAdapter implements GmsClient.Callbacks {
  public final Presenter presenter;
  
  public CallbacksAdapter(Presenter paramPresenter) {
    this.presenter = paramPresenter;
  }
  
  @Override
  public final void onDismissed() {
    this.presenter.hide(null);
  }
  
  @Override
  public final void onProgressChanged(int paramInt) {
    this.presenter.onProgressChanged(paramInt);
  }
}
