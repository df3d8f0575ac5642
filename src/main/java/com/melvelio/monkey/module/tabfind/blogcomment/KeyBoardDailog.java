/*
 * Shows a bottom-anchored comment dialog with a text box, a send button, an optional
 * public/private checkbox and a swipeable emoji panel. onCreateDialog builds the window and then
 * calls initView, which wires the widgets, and initData, which builds the emoji pages, pager and
 * page dots in that order. The soft keyboard and the emoji panel take turns: opening one hides the
 * other, and the emoji icon changes to match. Pressing send passes the text to whichever of the
 * two listener interfaces the constructor supplied, with the checkbox state added when the
 * checkbox is shown.
 */
package com.melvelio.monkey.module.tabfind.blogcomment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.yuntongxun.chat.FaceAdapter;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;
import com.melvelio.monkey.yuntongxun.chat.ViewPagerAdapter;
import com.melvelio.monkey.yuntongxun.chat.model.ChatEmoji;
import com.melvelio.monkey.yuntongxun.tools.SoftKeyboardStateHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Both nested listener fields are public, but the send button calls only one of them, chosen by
 * showPublicCB.
 */
public class KeyBoardDailog extends DialogFragment implements View.OnClickListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Holds one dot per pager page, including the two blank edge pages, so its indices match the
     * pager positions.
     */
    private ArrayList<ImageView> pointViews; // 小圆点图片集合
    /**
     * Each inner list is one page of emoji and backs one GridView through its own FaceAdapter.
     */
    private List<List<ChatEmoji>> emojis;
    private List<FaceAdapter> faceAdapters;
    private ImageView emojiIv;
    private RelativeLayout emojiLayout;
    private EmojiconEditText contentEdit;
    private Button sendBtn;
    private CheckBox publicCB;
    public QSendBackListener qSendBackListener;
    public SendBackListener sendBackListener;
    private String texthint;
    private boolean showPublicCB;
    /**
     * A length code and not a length: 0 limits input to 500 characters, and any other value limits
     * it to 3000.
     */
    private int type;
    private Context mContext;

    /**
     * With this constructor mContext, texthint and both listeners stay null; onCreateDialog then
     * falls back to getActivity() for the context.
     */
    public KeyBoardDailog() {
    }

    /**
     * @param texthint          输入框hint
     * @param qSendBackListener 可点擊是公開和不公開 的 接口
     * @param showPublicCB      是否顯示讓客戶點擊是公開和不公開CheckBox
     * @param contentLengh      内容的长度 0为500 否则3000
     */
    @SuppressLint("ValidFragment")
    public KeyBoardDailog(Context mContext, String texthint, QSendBackListener qSendBackListener, boolean showPublicCB, int contentLengh) {
        this.mContext = mContext;
        this.texthint = texthint;
        this.qSendBackListener = qSendBackListener;
        this.showPublicCB = showPublicCB;
        this.type = contentLengh;
    }

    /**
     * @param texthint          输入框hint
     * @param sendBackListener  点擊發送的接口
     * @param contentLengh    内容的长度 0为500 否则3000
     */
    @SuppressLint("ValidFragment")
    public KeyBoardDailog(Context mContext, String texthint, SendBackListener sendBackListener, int contentLengh) {
        // showPublicCB keeps its default of false, so sendBtn calls sendBackListener and the
        // checkbox stays hidden.
        this.mContext = mContext;
        this.texthint = texthint;
        this.sendBackListener = sendBackListener;
        this.type = contentLengh;
    }


    private Dialog dialog;

    /**
     * Does nothing until onCreateDialog has built the dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void onDismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (mContext == null) {
            mContext = getActivity();
        }
        // dialog must be assigned before initView runs, because initView installs the dismiss
        // listener on it.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_comment, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //设置对话框置底显示
        lp.alpha = 1.0f;   //设置透明度
        lp.dimAmount = 0.5f;  //设置遮罩透明度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initView(contentView);
        initData();
        return dialog;
    }

    /**
     * Runs only from onCreateDialog, after dialog is set; initData later relies on the viewPager
     * and dotLayout found here.
     */
    protected void initView(View view) {

        contentEdit = (EmojiconEditText) view.findViewById(R.id.contentEdit);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        contentEdit.setHint(texthint);
        // Example: type 1 gives a 3000-character cap, so pasting 3200 characters keeps the first
        // 3000.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type == 0 ? 500 : 3000)});//最大输入长度
        emojiLayout = (RelativeLayout) view.findViewById(R.id.emojiLayout);
        emojiIv = (ImageView) view.findViewById(R.id.emojiIv);
        emojiIv.setOnClickListener(this);
        sendBtn = (Button) view.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(this);
        publicCB = (CheckBox) view.findViewById(R.id.publicCB);
        publicCB.setVisibility(showPublicCB ? View.VISIBLE : View.GONE);
        publicCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                contentPublic = isChecked;
            }
        });
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        dotLayout = (LinearLayout) view.findViewById(R.id.dotLayout);
        // Hides the keyboard 200 ms after dismissal, through the Handler created with this
        // fragment, instead of doing it inside the callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public InputMethodManager mInputMethodManager;

            @Override
            public void onDismiss(DialogInterface dialog) {
                hanler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.hideKeyboard(contentEdit);
                    }
                }, 200);
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the text holds at least one non-whitespace character:
                // "  " disables it, and " a" enables it.
                if (s.length()> 0&&!s.toString().trim().isEmpty()) {
                    sendBtn.setEnabled(true);
                } else {
                    sendBtn.setEnabled(false);
                }
            }
        });
        // Tapping the text box closes the emoji panel so it does not stay open alongside the
        // keyboard that the tap brings up.
        contentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
            }
        });
        // Watches the dialog's root view for keyboard changes and reports them to
        // onSoftKeyboardOpened and onSoftKeyboardClosed.
        mKeyboardHelper = new SoftKeyboardStateHelper(view.getRootView());
        mKeyboardHelper.addSoftKeyboardStateListener(this);
    }


    private SoftKeyboardStateHelper mKeyboardHelper;

    /**
     * Order matters: initViewPager builds mExpressionViewList, Init_Data gives it to the pager,
     * and initPoint sizes the dots from the same list.
     */
    protected void initData() {
        emojis = FaceConversionUtil.getInstace().emojiLists;
        initViewPager();
        Init_Data();
        initPoint();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emojiIv: {
                // Toggles between the emoji panel and the keyboard, and sets the icon to the mode
                // the next tap would switch to.
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiIv.setImageResource(R.drawable.btn_blog_emoji);
                    emojiLayout.setVisibility(View.GONE);
                    ViewUtil.showKeyboard(contentEdit);
                } else {
                    emojiIv.setImageResource(R.drawable.btn_blog_keyboard);
                    emojiLayout.setVisibility(View.VISIBLE);
                    ViewUtil.hideKeyboard(contentEdit);
                }
                break;
            }
            case R.id.sendBtn: {
                // Picks the listener by showPublicCB, so the listener passed to the matching
                // constructor is the one that runs.
                if (showPublicCB) {
                    qSendBackListener.sendBack(ViewUtil.getViewText(contentEdit), contentPublic);
                } else {
                    sendBackListener.sendBack(ViewUtil.getViewText(contentEdit));
                }
                break;
            }
        }
    }

    public void clearText() {
        contentEdit.setText("");
    }

    /**
     * Index into faceAdapters of the emoji page on screen; it is one less than the pager position
     * because of the blank first page.
     */
    private int current = 0;

    private void initPoint() {
        pointViews = new ArrayList<ImageView>();
        ImageView imageView;
        // Makes as many dots as pages, so 3 emoji pages give 5 dots with indices 0 to 4.
        for (int i = 0; i < mExpressionViewList.size(); i++) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundResource(R.drawable.ytx_view_pager_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 15;
            layoutParams.rightMargin = 15;
            layoutParams.width = 14;
            layoutParams.height = 14;
            dotLayout.addView(imageView, layoutParams);
            // The dots for the blank first and last pages are hidden, so only the emoji pages show
            // a dot.
            if (i == 0 || i == mExpressionViewList.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            // Dot 1 starts selected because Init_Data opens the pager on position 1.
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
            }
            pointViews.add(imageView);
        }
    }

    private ArrayList<View> mExpressionViewList;

    /**
     * 初始化显示表情的viewpager
     */
    private void initViewPager() {
        // Page layout is blank, the emoji grids, then blank again, so N emoji pages give N + 2
        // views.
        mExpressionViewList = new ArrayList<View>();
        // 左侧添加空页
        View nullView1 = new View(mContext);
        // 设置透明背景
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        mExpressionViewList.add(nullView1);

        faceAdapters = new ArrayList<FaceAdapter>();
        for (int i = 0; i < emojis.size(); i++) {
            GridView gridview = new GridView(mContext);
            FaceAdapter adapter = new FaceAdapter(mContext, emojis.get(i));
            gridview.setAdapter(adapter);
            faceAdapters.add(adapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each grid looks up its item through faceAdapters.get(current), not its own
                    // adapter, so it relies on current pointing to the page being tapped.
                    ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current).getItem(position);
                    // The delete icon removes the ImageSpan just before the cursor as a whole.
                    // When no span sits there it deletes the single character before the cursor.
                    if (emoji.getId() == R.drawable.ytx_face_del_icon) {
                        int selection = contentEdit.getSelectionStart();
                        if (selection > 0) {
                            SpannableString spannable = new SpannableString(contentEdit.getText());
                            // Finds spans that overlap the character just before the cursor; the
                            // last one found is removed as a whole. Example: an emoji span over 5
                            // to 9 with the cursor at 9 deletes characters 5 to 9.
                            ImageSpan[] arrayOfImageSpan = spannable.getSpans(selection - 1, selection, ImageSpan.class);
                            if (arrayOfImageSpan.length > 0) {
                                ImageSpan localImageSpan = arrayOfImageSpan[(arrayOfImageSpan.length - 1)];
                                int i = spannable.getSpanStart(localImageSpan);
                                int j = spannable.getSpanEnd(localImageSpan);
                                contentEdit.getText().delete(i, j);
                            } else {
                                // With no span there, only one character is removed, for example
                                // 'c' when the cursor sits after "abc".
                                contentEdit.getText().delete(selection - 1, selection);
                            }
                        }
                    } else {
                        // Only emoji with a character string are inserted; an empty one does
                        // nothing when tapped.
                        if (!TextUtils.isEmpty(emoji.getCharacter())) {
                            SpannableString spannableString = FaceConversionUtil.getInstace().addFace(App.getInstance(), emoji.getId(), emoji.getCharacter());
                            // Appends at the end of the text, whatever the cursor position.
                            contentEdit.append(spannableString);
                        }
                    }
                }
            });
            // Seven columns per row, with columns stretched to fill the width.
            gridview.setNumColumns(7);
            gridview.setBackgroundColor(Color.parseColor("#fafafa"));
            gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridview.setCacheColorHint(0);
            gridview.setPadding(0, 20, 0, 0);
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridview.setLayoutParams(new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridview.setGravity(Gravity.CENTER);
            mExpressionViewList.add(gridview);
        }
        // 右侧添加空页面
        View nullView2 = new View(mContext);
        nullView2.setBackgroundColor(Color.parseColor("#e6e6e6"));

        mExpressionViewList.add(nullView2);
    }

    /**
     * The page listener is added after setCurrentItem(1), so it does not fire for that first move,
     * which runs before initPoint has created pointViews.
     */
    private void Init_Data() {
        viewPager.setAdapter(new ViewPagerAdapter(mExpressionViewList));
        // 默认设置为第二页
        viewPager.setCurrentItem(1);
        current = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Example with 5 positions: swiping to position 2 gives current 1, the second
                // emoji page.
                current = i - 1;
                // 描绘分页点
                draw_Point(i);
                // 如果是第一屏或者是最后一屏禁止滑动
                if (i == pointViews.size() - 1 || i == 0) {
                    if (i == 0) {
                        viewPager.setCurrentItem(i + 1); // 第二屏 会再次实现该回调方法实现跳转.
                        pointViews.get(1).setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
                    } else {
                        // Example with 5 positions: landing on 4 sets current to 3 for a moment,
                        // then the move to 3 sets it to 2.
                        viewPager.setCurrentItem(i - 1); // 倒数第二屏
                        pointViews.get(i - 1).setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 绘制显示表情页面的导航标示
     */
    public void draw_Point(int paramInt) {
        // Starts at 1 because dot 0 is the hidden dot of the blank first page, and highlights only
        // the dot equal to the given position.
        for (int i = 1; i < pointViews.size(); i++) {
            if (paramInt == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.ytx_view_pager_point);
            }
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        // Opening the keyboard always closes the emoji panel, whichever control opened it.
        emojiLayout.setVisibility(View.GONE);
        emojiIv.setImageResource(R.drawable.btn_blog_emoji);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Only the icon changes; the emoji panel keeps its current visibility.
        emojiIv.setImageResource(R.drawable.btn_blog_keyboard);
    }

    /**
     * Starts true and changes only through the checkbox listener; it is sent only when the
     * checkbox is shown.
     */
    private boolean contentPublic = true;
    /**
     * Created with this fragment, so the delayed keyboard hide runs on the looper of the thread
     * that created the fragment.
     */
    final Handler hanler = new Handler();

    public interface QSendBackListener {
        /**
         * Receives the text box contents and the last checkbox state.
         */
        void sendBack(String text, boolean contentPublic);
    }

    public interface SendBackListener {
        void sendBack(String text);
    }
}
