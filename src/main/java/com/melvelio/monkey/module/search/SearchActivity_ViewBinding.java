/*
 * Binds the search screen's views into SearchActivity's fields and sends clicks on the cancel text
 * to onViewClicked, then undoes both in unbind. The constructor finds every view by id under a
 * root view and fails if one is missing or has the wrong type. It keeps the cancel view in
 * view7f0904dd so that unbind can detach the listener later. unbind may run only once for each
 * binding.
 */
package com.melvelio.monkey.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and a null here means the bindings have already been
   * cleared.
   */
  private SearchActivity target;

  private View view7f0904dd;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, views are looked up under the activity window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchHeader = Utils.findRequiredViewAsType(source, R.id.et_search_header, "field 'etSearchHeader'", AppCompatEditText.class);
    // Found once and used twice: it is cast into the field and it also gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search_header, "field 'tvCancelSearchHeader' and method 'onViewClicked'");
    target.tvCancelSearchHeader = Utils.castView(view, R.id.tv_cancel_search_header, "field 'tvCancelSearchHeader'", TextView.class);
    view7f0904dd = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so rapid taps
    // on cancel reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historySearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_search_recycler_view, "field 'historySearchRecyclerView'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.search_tab_magic_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'viewPager'", ViewPager.class);
    target.llSearchConent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchConent'", LinearLayout.class);
    target.llUnSearchState = Utils.findRequiredViewAsType(source, R.id.ll_un_search_state, "field 'llUnSearchState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws here rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchHeader = null;
    target.tvCancelSearchHeader = null;
    target.historySearchRecyclerView = null;
    target.indicator = null;
    target.viewPager = null;
    target.llSearchConent = null;
    target.llUnSearchState = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
  }
}
