/*
 * Shows a full-screen dialog over a blurred snapshot of the host activity, in which four publish
 * entries fan out from the bottom and fold back before it closes. When the view is created, show
 * runs once for each index 0 to 3, sliding the entry up and sideways, spinning its icon and
 * showing its label. A tap goes through onViewClicked to close, which hides the labels and plays
 * the reverse animation on all four entries; the listener for the last index dismisses the dialog
 * and, given a target class, calls navigation. The user state read in onCreate decides whether the
 * service entry opens the store screens or a tips dialog.
 */
package com.melvelio.monkey.module.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.question.add.AddQuestionActivity;
import com.melvelio.monkey.module.release.ReleaseActivity;
import com.melvelio.monkey.module.service.AddServiceActivity;
import com.melvelio.monkey.module.service.shop.MyShopActivity;
import com.melvelio.monkey.module.tabmine.OpenStoreTipsDialog;
import com.melvelio.monkey.module.writeblog.WriteBlogActivity;
import com.melvelio.monkey.utils.BlurBitmap;

import java.util.List;

public class PublishBottomSheetDialog extends DialogFragment {

	/**
	 * Index i in icons, labels and linearLayouts must name the same entry (0 project, 1 blog, 2
	 * service, 3 question), since show and close use one position for all three lists.
	 */
	@BindViews({
			R.id.iv_release_project_dialog, R.id.iv_release_blog_dialog, R.id.iv_add_service_dialog, R.id.iv_add_ask_dialog
	})
	List<ImageView> icons;//底部弹窗里的小图标，显示和关闭时做旋转动画

	@BindViews({
			R.id.tv_label_publish_project, R.id.tv_label_publish_blog, R.id.tv_label_publish_service,
			R.id.tv_label_publish_question
	})
	List<TextView> labels;//动画过程中文字消失的效果

	/**
	 * Only these containers are translated; the icon and label inside each one move with it.
	 */
	@BindViews({
			R.id.ll_release_project, R.id.ll_release_blog, R.id.ll_add_service, R.id.ll_add_ask
	})
	List<LinearLayout> linearLayouts;//移动的位置

    Unbinder unbinder;
	private Bitmap blurBg;
	private OpenStoreTipsDialog openStoreTipsDialog;
	/**
	 * User state from the cached user info; -1 means it was not read because no login was found,
	 * and only the value 2 lets the service entry reach the shop screens.
	 */
	private int state = -1;
	/**
	 * Set when close starts so repeated taps cannot start a second fold or a second navigation;
	 * cleared each time the view is created.
	 */
	private boolean closing;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; onViewClicked reads it again for the service entry if it is still -1, so
		// a login made after the dialog opened is picked up.
		if (ShareCacheHelper.isLogin(getActivity())) {
			state = ShareCacheHelper.getUserInfo(getActivity()).getUserState();
		}
		openStoreTipsDialog = new OpenStoreTipsDialog();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_publish_bottom_sheet, container, false);
		Window window = getDialog().getWindow();
		// Full-size, bottom-aligned window with a transparent background so the layout can cover
		// the whole screen.
		if (window != null) {
			//背景透明
			window.setBackgroundDrawableResource(android.R.color.transparent);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.gravity = Gravity.BOTTOM;
			window.setAttributes(lp);
		}
		// Alpha 220 of 255 keeps the layout background slightly see-through over the blurred
		// snapshot.
		final Drawable background = view.getBackground();
		background.setAlpha(220);
		unbinder = ButterKnife.bind(this, view);
		// Snapshot of the host activity's whole window, taken before this dialog draws, used to
		// build the blurred backdrop.
		View decorView = getActivity().getWindow().getDecorView();
		//允许当前窗口保存缓存信息，两次getDrawingCache()获取的Bitmap不一样了
		decorView.setDrawingCacheEnabled(true);
		// Dropping the old cache forces buildDrawingCache to capture the screen as it looks now
		// instead of reusing an earlier bitmap.
		decorView.destroyDrawingCache();
		//启用DrawingCache并创建位图
		decorView.buildDrawingCache();
		Bitmap bitmap = decorView.getDrawingCache();
		// With no bitmap the window keeps the transparent background set above.
		if (bitmap != null) {
			blurBg = BlurBitmap.blur(getActivity(), bitmap);
			window.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBg));
			//释放资源
			bitmap.recycle();
		}
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Clearing the guard lets an instance that is shown again be closed again.
		closing = false;
		// All four entries fan out at the same time.
		show(0);
		show(1);
		show(2);
		show(3);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		if (window != null) {

			// Applies the full-screen size again here, where the dialog window is already showing.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
							 WindowManager.LayoutParams.MATCH_PARENT);
		}
	}

	/* 页面点击事件 */
	@OnClick({
			R.id.iv_release_project_dialog, R.id.iv_release_blog_dialog, R.id.iv_add_service_dialog, R.id.iv_close_publish,
			R.id.iv_add_ask_dialog
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_add_ask_dialog:
				//提问
				close(AddQuestionActivity.class);
				break;
			case R.id.iv_add_service_dialog:
				//添加服务
				if (state == -1) {
					if (ShareCacheHelper.isLogin(getActivity())) {
						state = ShareCacheHelper.getUserInfo(getActivity()).getUserState();
					}
				}
				close(AddServiceActivity.class);
				break;
			// Passing null plays the fold animation and dismisses without opening any screen.
			case R.id.iv_close_publish://点击这个图片直接关闭
				close(null);
				break;
			case R.id.iv_release_blog_dialog:
				//发布博客
				close(WriteBlogActivity.class);
				break;
			case R.id.iv_release_project_dialog:
				//发布项目
				close(ReleaseActivity.class);
				break;
		}
	}

	/*隐藏文字并执行收起动画，动画结束后关闭弹窗并跳转到 cla（为 null 时只关闭）*/
	private void close(Class cla) {
		// A close already in progress ignores further taps.
		if (closing) {
			return;
		}
		closing = true;
		labels.get(0).setVisibility(View.GONE);
		labels.get(1).setVisibility(View.GONE);
		labels.get(2).setVisibility(View.GONE);
		labels.get(3).setVisibility(View.GONE);
		// The four folds start together; only the one for the last index dismisses and navigates
		// when it ends.
		close(0, cla);
		close(1, cla);
		close(2, cla);
		close(3, cla);
	}


	/* 页面跳转方法，需要当前用户已登录*/
    @CheckLogin
    private void navigation(Class cla) {
		// Classes are compared by name; only the service entry gets the extra checks below.
		if (cla.getName().equals(AddServiceActivity.class.getName())) {
			//判断用户是否有店铺
			if (state != 2) {
				openStoreTipsDialog.show(getActivity().getSupportFragmentManager(), "");
			} else {
				// State 2 with no cached shop id opens the shop screen with isToshowShop set to
				// true; with an id, the add-service screen opens.
				if (TextUtils.isEmpty(ShareCacheHelper.getShopId(getActivity()))) {
					startActivity(new Intent(getActivity(), MyShopActivity.class).putExtra(
							"isToshowShop",
							true));
				} else {
					startActivity(new Intent(getActivity(), cla));
				}
			}
		} else {
			startActivity(new Intent(getActivity(), cla));
		}
	}

	private void show(int position) {
        //弧度
        double angle = (135 - position * 30);
        // Angles are 135, 105, 75 and 45 degrees for indices 0 to 3; their cosines, about -0.71,
        // -0.26, 0.26 and 0.71, times 180 dp put the entries near -127, -47, +47 and +127 dp
        // sideways.
        double arc = angle * (Math.PI / 180);
        float x = (float) Math.cos(arc) * ViewUtil.dip2px(getActivity(), 180);
        // Negative translationY moves up; every entry rises the same 100 dp.
        float y = -ViewUtil.dip2px(getActivity(), 100);
        ObjectAnimator objectAnimatorX1 = ObjectAnimator.ofFloat(linearLayouts.get(position), "translationX", 0, x);
        ObjectAnimator objectAnimatorY1 = ObjectAnimator.ofFloat(linearLayouts.get(position), "translationY", 0, y);
        AnimatorSet animatorSet = new AnimatorSet();
        // The 180 ms duration applies to both animators, which run together.
        animatorSet.setDuration(180);
        animatorSet.play(objectAnimatorX1).with(objectAnimatorY1);
        animatorSet.start();
        showRotateAnim(icons.get(position));
		labels.get(position).setVisibility(View.VISIBLE);
    }

    private void close(final int position, final Class cla) {
        // Same offsets as show, recomputed so each entry starts where show left it and returns to
        // 0.
        double angle = (135 - position * 30);
        double arc = angle * (Math.PI / 180);
        //x坐标
        float x = (float) Math.cos(arc) * ViewUtil.dip2px(getActivity(), 180);
        //y坐标
        float y = -ViewUtil.dip2px(getActivity(), 100);
        ObjectAnimator objectAnimatorX1 = ObjectAnimator.ofFloat(linearLayouts.get(position), "translationX", x, 0);
        ObjectAnimator objectAnimatorY1 = ObjectAnimator.ofFloat(linearLayouts.get(position), "translationY", y, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(180);
		animatorSet.setInterpolator(new DecelerateInterpolator());
		animatorSet.play(objectAnimatorX1).with(objectAnimatorY1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
				// The listener can fire after onDestroyView, when unbind has set the lists to
				// null; returning then avoids touching released views.
				if (linearLayouts == null) {
					return;
				}
				linearLayouts.get(position).setVisibility(View.GONE);
				// Only the listener for the last index, 3 with four icons, dismisses and
				// navigates, so this happens once per close.
				if (position == icons.size() - 1) {
					dismiss();
					if (cla != null) {
						navigation(cla);
					}
                }
            }
        });
        animatorSet.start();
        closeRotateAnim(icons.get(position));
    }

	/*显示的旋转动画*/
	private void showRotateAnim(View view) {
        // Spins from 180 to 0 degrees around the view's center over 300 ms; with fillAfter false
        // the view ends unrotated.
        Animation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
												  0.5f);
		animation.setFillAfter(false);
		animation.setDuration(300);
		animation.setInterpolator(new AccelerateInterpolator());
		view.startAnimation(animation);
	}

	/*消失的旋转动画*/
    private void closeRotateAnim(View view) {
        Animation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
												  0.5f);
        animation.setFillAfter(false);
        // Same 180-to-0 rotation as showRotateAnim, but over 500 ms, longer than the 180 ms fold.
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
	}


	@Override
	public void show(FragmentManager manager, String tag) {
		// commitAllowingStateLoss does not throw when the host has already saved its state, unlike
		// commit; the fragment is added when the transaction later runs.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
}
