/*
 * Click handler that carries fourteen values fixed at creation: five view and text pairs, an
 * Activity, a RateDialogCache and two strings. On each click it passes all of them, plus the
 * clicked view, to one static method of RateDialogCache. The fields are final, so the handler
 * holds no state that changes between clicks, and all of its behaviour sits in that static method.
 */
package ru.garsalix.android.domain.cache;

public final class RateDialogCacheFirstClickListener implements android.view.View.OnClickListener {
    public final android.view.View firstView;
    public final android.app.Activity activity;
    public final android.widget.TextView firstText;
    public final android.view.View secondView;
    public final android.widget.TextView secondText;
    public final android.view.View thirdView;
    public final android.widget.TextView thirdText;
    public final android.view.View fourthView;
    public final android.widget.TextView fourthText;
    public final android.view.View fifthView;
    public final android.widget.TextView fifthText;
    public final ru.garsalix.android.domain.cache.RateDialogCache cache;
    public final java.lang.String firstValue;
    public final java.lang.String secondValue;

    /**
     * Stores each argument exactly as given, with no checks, so a null view, text or string is
     * passed along unchanged on every click.
     */
    public RateDialogCacheFirstClickListener(android.view.View firstView, android.app.Activity activity, android.widget.TextView firstText, android.view.View secondView, android.widget.TextView secondText, android.view.View thirdView, android.widget.TextView thirdText, android.view.View fourthView, android.widget.TextView fourthText, android.view.View fifthView, android.widget.TextView fifthText, ru.garsalix.android.domain.cache.RateDialogCache cache, java.lang.String firstValue, java.lang.String secondValue) {
        this.firstView = firstView;
        this.activity = activity;
        this.firstText = firstText;
        this.secondView = secondView;
        this.secondText = secondText;
        this.thirdView = thirdView;
        this.thirdText = thirdText;
        this.fourthView = fourthView;
        this.fourthText = fourthText;
        this.fifthView = fifthView;
        this.fifthText = fifthText;
        this.cache = cache;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onClick(android.view.View view) {
        // The argument order must match the static method's parameter list: firstView, activity,
        // firstText, the remaining view and text pairs in order, cache, the two strings, and
        // finally the clicked view.
        ru.garsalix.android.domain.cache.RateDialogCache._lambda$8hHFfyFjyXprnmIbmsNDwQQaUZk(this.firstView, this.activity, this.firstText, this.secondView, this.secondText, this.thirdView, this.thirdText, this.fourthView, this.fourthText, this.fifthView, this.fifthText, this.cache, this.firstValue, this.secondValue, view);
    }
}
