/*
 * Checks the presenter lifecycle with a subclass that records, inside destroy, whether its view
 * was still attached. The presenter is driven through the raw IMvpPresenter<Object> type:
 * attachView first, then detachView.
 */
package com.allavio.mvp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.mvp.root.IMvpView;

import org.junit.Test;

/**
 * The way BasePermissionActivity drives the presenters of getPresenterArray(): attachView when the
 * page is created, detachView when it is destroyed.
 */
public class MvpPresenterTest {

    /**
     * Records whether destroy ran and whether the view was still attached at that moment.
     */
    private static class PagePresenter extends MvpPresenter<IMvpView> {
        boolean destroyed;
        boolean viewAttachedWhileDestroying;

        @Override
        public void destroy() {
            destroyed = true;
            viewAttachedWhileDestroying = isViewAttached();
        }
    }

    @Test
    public void attachedPresenterReachesItsViewAndLetsGoOnDestroy() {
        final PagePresenter presenter = new PagePresenter();
        final IMvpView page = new IMvpView() {
        };
        // The unchecked raw cast lets an IMvpView be passed where the interface's view type is
        // Object.
        @SuppressWarnings("unchecked") final IMvpPresenter<Object> asPageHoldsIt = (IMvpPresenter) presenter;

        assertNull(presenter.getView());
        asPageHoldsIt.attachView(page);
        assertSame(page, presenter.getView());

        // detachView calls destroy while the view is still attached and clears it afterwards, so
        // getView then returns null.
        asPageHoldsIt.detachView();
        assertTrue(presenter.destroyed);
        assertTrue(presenter.viewAttachedWhileDestroying);
        assertNull(presenter.getView());
        assertFalse(presenter.isViewAttached());
    }
}
