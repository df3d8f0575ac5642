/*
 * Connects the dialog to its inflated layout: it looks up the five clickable images, routes each
 * tap to onViewClicked, and fills the icons, labels and linearLayouts lists in a fixed order. The
 * dialog calls unbind from onDestroyView, which clears those lists and removes the listeners, so a
 * later animation callback finds linearLayouts null.
 */
package com.melvelio.monkey.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class PublishBottomSheetDialog_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null afterwards marks the binding as cleared.
	 */
	private PublishBottomSheetDialog target;

	/**
	 * One field per view given a click listener, kept so unbind can remove it.
	 */
	private View view2131296834;
	private View view2131296831;
	private View view2131296760;
	private View view2131296783;
	private View view2131296759;

	@UiThread
	public PublishBottomSheetDialog_ViewBinding(final PublishBottomSheetDialog target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is not found in source, so each of these ids must
		// exist in the layout. DebouncingOnClickListener drops taps arriving right after one it
		// has just handled.
		view = Utils.findRequiredView(source, R.id.iv_release_project_dialog, "method 'onViewClicked'");
		view2131296834 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_release_blog_dialog, "method 'onViewClicked'");
		view2131296831 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_add_service_dialog, "method 'onViewClicked'");
		view2131296760 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_close_publish, "method 'onViewClicked'");
		view2131296783 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_add_ask_dialog, "method 'onViewClicked'");
		view2131296759 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// The order project, blog, service, ask must match icons and labels, because the dialog
		// indexes all three lists with the same position.
		target.linearLayouts = Utils.listFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.ll_release_project, "field 'linearLayouts'", LinearLayout.class),
				Utils.findRequiredViewAsType(source, R.id.ll_release_blog, "field 'linearLayouts'", LinearLayout.class),
				Utils.findRequiredViewAsType(source, R.id.ll_add_service, "field 'linearLayouts'", LinearLayout.class),
				Utils.findRequiredViewAsType(source, R.id.ll_add_ask, "field 'linearLayouts'", LinearLayout.class)
		);
		// These icon views are the same ones given click listeners above.
		target.icons = Utils.listFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.iv_release_project_dialog, "field 'icons'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_release_blog_dialog, "field 'icons'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_add_service_dialog, "field 'icons'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_add_ask_dialog, "field 'icons'", ImageView.class)
		);
		target.labels = Utils.listFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.tv_label_publish_project, "field 'labels'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.tv_label_publish_blog, "field 'labels'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.tv_label_publish_service, "field 'labels'", TextView.class),
				Utils.findRequiredViewAsType(source, R.id.tv_label_publish_question, "field 'labels'", TextView.class)
		);
	}

	@CallSuper
	@Override
	public void unbind() {
		PublishBottomSheetDialog target = this.target;
		// A second unbind call fails here instead of touching the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the lists lets the dialog's animation listener detect that its views are gone.
		target.linearLayouts = null;
		target.icons = null;
		target.labels = null;

		// Removing the listeners means taps on these views no longer reach the dialog.
		view2131296834.setOnClickListener(null);
		view2131296834 = null;
		view2131296831.setOnClickListener(null);
		view2131296831 = null;
		view2131296760.setOnClickListener(null);
		view2131296760 = null;
		view2131296783.setOnClickListener(null);
		view2131296783 = null;
		view2131296759.setOnClickListener(null);
		view2131296759 = null;
	}
}
