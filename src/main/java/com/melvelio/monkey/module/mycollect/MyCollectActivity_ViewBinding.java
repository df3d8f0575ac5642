/*
 * Finds the four views that the activity's @BindView fields name and assigns them, then clears
 * them again on unbind.
 */
package com.melvelio.monkey.module.mycollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectActivity_ViewBinding implements Unbinder {
	private MyCollectActivity target;

	@UiThread
	public MyCollectActivity_ViewBinding(MyCollectActivity target) {
		// With no source view given, lookups run against the window's decor view, so the layout
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
		this.target = target;

		// Each lookup is required: a missing id or a view of the wrong type makes the binding fail
		// at once.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyCollectActivity target = this.target;
		// A second unbind throws, because target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.toolbar = null;
		target.mIndicator = null;
		target.viewPager = null;
	}
}
