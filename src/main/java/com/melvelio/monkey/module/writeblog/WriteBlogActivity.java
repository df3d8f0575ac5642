/*
 * Runs the blog writing screen: a title field, a rich-text editor, pickers for article category
 * and source, a catalog popup and up to five tags, all gathered into the shared saveMap that is
 * either published or stored as a JSON draft. initData starts both presenters. Their callbacks
 * fill the pickers and, when a BlogBean came in the intent or a draft is loaded, map the stored
 * values back onto labels and saveMap keys. Publishing runs validation in onSaveBlogViewClicked,
 * then submit, and ends in saveBlogResult; closing with content offers a draft save through
 * SaveDraftDialog. Keyboard height, scroll direction and touch position feed flags that decide how
 * the editor scrolls and whether the catalog popup opens.
 */
package com.melvelio.monkey.module.writeblog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.KeyboardUtils;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NavBarUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.pickerview.IOptionPicker;
import com.melvelio.monkey.customview.pickerview.PickerBean;
import com.melvelio.monkey.customview.pickerview.PickerViewUtil;
import com.melvelio.monkey.customview.richedit.RichEditor;
import com.melvelio.monkey.customview.richedit.Utils;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;
import com.melvelio.monkey.model.bean.blog.BlogDraftBean;
import com.melvelio.monkey.model.bean.blog.BlogSortBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.writeblog.adapter.BlogTagAdapter;
import com.melvelio.monkey.module.writeblog.dialog.CategoryChoosePopup;
import com.melvelio.monkey.module.writeblog.dialog.SaveDraftDialog;
import com.melvelio.monkey.module.writeblog.presenter.BlogCategoryPresenter;
import com.melvelio.monkey.module.writeblog.presenter.WriteBlogPresenter;
import com.melvelio.monkey.module.writeblog.view.IBlogCategoryView;
import com.melvelio.monkey.module.writeblog.view.IWriteBlogView;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogEditContentListener;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.LubanUtil;
import com.melvelio.monkey.utils.TouchPointUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both presenters, as the popup's choice listener and as the draft dialog's
 * button listener, so presenter results, popup picks and dialog clicks all land in this one
 * instance.
 */
public class WriteBlogActivity extends BaseActivity implements CategoryChoosePopup.CategoryChooseListener, IBlogCategoryView, IWriteBlogView,DialogClickListener {
    @BindView(R.id.iv_back_base)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_root_write_blog)
    LinearLayout llRoot;
    @BindView(R.id.tv_choose_blog_category)
    TextView tvCategoryBlog;
    @BindView(R.id.et_title_blog)
    AppCompatEditText etTitleBlog;
    @BindView(R.id.tv_get_last_blog_detail)
    TextView tvBlogDraftInfo;
    @BindView(R.id.rich_editor)
    RichEditor richEditor;
    @BindView(R.id.rl_draft_tip)
    RelativeLayout rlDraftTip;
    @BindView(R.id.blog_label_flow_layout)
    RecyclerView labelFlowLayout;
    @BindView(R.id.parent_scroll_view)
    NestedScrollView parentScrollView;
    @BindView(R.id.iv_blog_label)
    ImageView ivBlogLabel;
    @BindView(R.id.rl_blog_label)
    LinearLayout rlBlogLabel;
    @BindView(R.id.iv_select_image)
    ImageView ivSelectImage;
    @BindView(R.id.iv_edit_keyboard)
    ImageView ivEditKeyboard;
    @BindView(R.id.tv_article_category)
    TextView tvArticleSort;
    @BindView(R.id.tv_article_source)
    TextView tvArticleSource;
    @BindView(R.id.rl_footer_write_blog)
    LinearLayout rlFooterBlog;

    private CategoryChoosePopup categoryPopup;
    private BlogCategoryBean chooseBlogCategoryBean;
    private BlogCategoryPresenter categoryPresenter;
    private WriteBlogPresenter presenter;
    private SaveDraftDialog saveDraftDialog;

    /**
     * Non-null only when the intent carried BLOG_DETAIL; the list callbacks check it so they can
     * re-apply the edited blog's values once their data arrives.
     */
    private BlogBean blogBean;//编辑此博客内容

    /**
     * Last keyboard height reported by the layout listener; 0 means the keyboard is down, and the
     * keyboard toggle and the catalog popup both read it.
     */
    private int height;
    /**
     * Request code for the draft box screen, matched again in onActivityResult.
     */
    private final int REQUEST_CODE_DRAFT_BOX = 12008;
    /**
     * An empty string means no draft is attached; submit adds it to saveMap only when it is
     * non-empty.
     */
    private String draftId = "";
    private String catalogId;
    /**
     * Set when the catalog popup opens while the keyboard is up, so the popup is closed once the
     * keyboard height drops to 0.
     */
    private boolean isKeyboardUpShowPopup;
    /**
     * Draft count from the server; it chooses between the draft box screen and loading the last
     * draft, and it is decremented by delete events.
     */
    private int totalDraft = 0;
    private BlogTagAdapter tagAdapter;
    private PickerViewUtil blogSortDialog;
    private PickerViewUtil blogSourceDialog;
    private ChoosePhotoUtil choosePhotoUtil;
    private List<BlogSortBean> blogSortBeanList;
    private List<DictsBean> sourceBeanList;
    /**
     * The one payload for both publish and draft save; its keys (articleSource, categoryId,
     * catalogId, articleTitle, content, articleTags, contentImageBatch, draftId, id) are read back
     * by showDraftDetail when a draft is restored.
     */
    private Map<String, Object> saveMap = new HashMap<>();
    private List<BlogCategoryBean> categoryBeanList;
    private boolean isBlogContentFocus = false;
    /**
     * Image batch id, empty until an upload response or a restored draft or blog sets it; every
     * upload passes the current value.
     */
    private String batchNo = "";
    /**
     * Whether a tap on the catalog row should only close the popup rather than reopen it; see
     * onChooseCategory and dispatchTouchEvent.
     */
    private boolean categoryPopupHasShowing = false;
    private boolean categoryPopupDismissInCategoryView = false;
    /**
     * Last picker indexes under "sort" and "source", so a reopened picker starts on the current
     * choice.
     */
    private Map<String, Integer> positionMap = new HashMap<>();
    private List<String> tagList = new ArrayList<>();
    /**
     * Blocks a second publish until saveBlogResult, or the failed branch of uploadFileBack, sets
     * it back to false.
     */
    private boolean hasClick = false;
    /**
     * True when the last scroll moved up or stopped above the deepest point reached so far.
     */
    private boolean isToUp = false;
    /**
     * Editor content height at the last jump to the bottom, used to measure how much the content
     * grew.
     */
    private int oldContentHeight = 0;
    private int maxY;
    private int oldY;

    @Override
    protected int setLayout() {
        return R.layout.activity_write_blog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("写博客");
        tvRight.setText("发布");
        ivBack.setImageResource(R.mipmap.ic_close_release);
        setSupportToolbar(toolbar);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseBlog();
            }
        });
        // Drawable alpha runs from 0 to 255, so 26 leaves the draft tip background about 10%
        // opaque.
        rlDraftTip.getBackground().setAlpha(26);
        // Publish starts disabled because the editor is empty; every text change re-runs this
        // check.
        enableTitleRight();
        richEditor.setScrollContainer(true);
        richEditor.setEditorHeight(200);
        richEditor.setEditorFontSize(14);
        richEditor.setEditorFontColor(Color.parseColor("#666666"));
        richEditor.setPadding(15, 10, 15, 10);
        richEditor.setPlaceholder("请输入文章内容");
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {
                enableTitleRight();
            }
        });

        // The image and keyboard buttons act on the editor, so they are enabled only while it has
        // focus and reset when it loses focus.
        richEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isBlogContentFocus = b;
                if (b) {
                    ivEditKeyboard.setEnabled(true);
                    ivSelectImage.setEnabled(true);
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                } else {
                    ivEditKeyboard.setEnabled(false);
                    ivSelectImage.setEnabled(false);
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
                }
            }
        });

        categoryPopup = new CategoryChoosePopup(mContext, this);
        // Copies the touch flag into categoryPopupHasShowing, so a dismissal caused by touching
        // the catalog label keeps the flag true and the click that follows does not reopen the
        // popup.
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                categoryPopupHasShowing = categoryPopupDismissInCategoryView;
                Drawable dwOpen = getResources().getDrawable(R.mipmap.icon_find_writeblog_label_open);
                tvCategoryBlog.setCompoundDrawablesWithIntrinsicBounds(null, null, dwOpen, null);
            }
        });

        saveDraftDialog = new SaveDraftDialog();
        saveDraftDialog.setListener(this);
        // maxY only grows, so isToUp stays true while the view sits above its deepest point: with
        // maxY 300, a scroll from 200 down to 250 still counts as up because 250 < 300.
        parentScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            oldY = oldScrollY;
            if (maxY <= scrollY) {
                maxY = scrollY;
            }
            isToUp = scrollY < oldScrollY || scrollY < maxY;
        });

        // Heights above 150 count as keyboard up and 0 as keyboard down. endHeight aims at the
        // editor's bottom: with height 800, top 400, 18dp = 54px at density 3 and a 126px nav bar,
        // it gives 800 + 400 - 54 - 126 = 1020.
        ControlKeyBoardLayoutUtil.controlKeyboardLayoutWithListener(this, llRoot,
                height1 -> {
                    height = height1;
                    if (height1 > 150 && isBlogContentFocus) {
                        LogUtil.w("contentHeight is " + richEditor.height() + " ; height == " + richEditor.getMeasuredHeight());
                        ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                        int endHeight;
                        if (NavBarUtil.hasNavBar(mContext)) {
                            endHeight = richEditor.height() + richEditor.getTop() - ViewUtil.dip2px(mContext, 18) - NavBarUtil.getNavigationBarHeight(mContext);
                        } else {
                            endHeight = richEditor.height() + richEditor.getTop() - ViewUtil.dip2px(mContext, 18);
                        }
                        // When not scrolling up, both views jump to endHeight and the content
                        // height is recorded. When scrolling up, the view only follows growth:
                        // content going from 1000 to 1060 with 15dp = 45px adds 105px to the
                        // current scroll.
                        if (!this.isToUp) {
                            richEditor.scrollTo(0, endHeight);
                            oldContentHeight = richEditor.getContentHeight();
                            parentScrollView.scrollTo(0, endHeight);
                        } else if (oldContentHeight < richEditor.getContentHeight()) {
                            parentScrollView.smoothScrollTo(0, parentScrollView.getScrollY() + ViewUtil.dip2px(mContext, 15) + (richEditor.getContentHeight() - oldContentHeight));
                            oldContentHeight = richEditor.getContentHeight();
                        }
                    }
                    // With the keyboard down, the buttons are disabled only if the editor has also
                    // lost focus, and a popup opened over the keyboard is closed and its flag
                    // cleared.
                    if (height1 == 0) {
                        if (!isBlogContentFocus) {
                            ivEditKeyboard.setEnabled(false);
                            ivSelectImage.setEnabled(false);
                            ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
                        }
                        if (isKeyboardUpShowPopup) {
                            isKeyboardUpShowPopup = false;
                            if (categoryPopup.isShowing()) {
                                categoryPopup.dismiss();
                                categoryPopupHasShowing = false;
                            }
                        }
                    }
                }
        );

        choosePhotoUtil = new ChoosePhotoUtil(mContext);
        // Both buttons stay disabled until the editor first gains focus.
        ivSelectImage.setEnabled(false);
        ivEditKeyboard.setEnabled(false);

        labelFlowLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        tagAdapter = new BlogTagAdapter(tagList);
        labelFlowLayout.setAdapter(tagAdapter);
        // A tap on the tag itself or on its child view both remove the tag.
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteBlogTag(position);
            }
        });
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                deleteBlogTag(position);
            }
        });
    }

    /**
     * Removing a tag always leaves fewer than five, so the add button is shown and enabled again;
     * the tag row hides when no tag is left.
     */
    private void deleteBlogTag(int position) {
        tagList.remove(position);
        tagAdapter.notifyItemRemoved(position);
        ivBlogLabel.setVisibility(View.VISIBLE);
        ivBlogLabel.setEnabled(true);
        if (tagList.size() == 0) {
            rlBlogLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Publish is enabled only while the editor's HTML is non-empty; the title and pickers are
     * checked only on click.
     */
    private void enableTitleRight() {
        if (TextUtils.isEmpty(richEditor.getHtml())) {
            tvRight.setEnabled(false);
            tvRight.setClickable(false);
            tvRight.setTextColor(getResources().getColor(R.color.colorCCCCCC));
        } else {
            tvRight.setEnabled(true);
            tvRight.setClickable(true);
            tvRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void initData() {
        // Zero defaults make sure positionMap.get always finds a value to unbox before any find
        // method has stored a real index.
        positionMap.put("sort", 0);
        positionMap.put("source", 0);
        blogBean = (BlogBean) getIntent().getSerializableExtra("BLOG_DETAIL");
        categoryPresenter = new BlogCategoryPresenter(this);
        presenter = new WriteBlogPresenter(this);

        if (NetworkUtil.isNetworkConnected(mContext)) {
            // Page 1 with Integer.MAX_VALUE as the page size asks for every catalog in one
            // response; without a network none of the three lists load and the pickers stay null.
            categoryPresenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), 1, Integer.MAX_VALUE, 0);
            presenter.getBlogSortData();
            presenter.getBlogSourceData();
        }
        //是否从编辑博客点击过来
        if (blogBean != null) {
            // Editing an existing blog skips the draft lookup; a new blog asks for the first page
            // of 10 drafts, whose count drives the draft tip.
            reEditBlog(blogBean);
        } else {
            presenter.getMyAllDrafts(1, 10);
        }
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        rlDraftTip.setVisibility(View.GONE);
    }

    /**
     * Checks run in order source, category, title, content, and the first failure shows a toast
     * and stops. catalogId is not checked because showBlogCategoryList already defaults it to the
     * first catalog.
     */
    @OnClick(R.id.tv_right)
    public void onSaveBlogViewClicked() {
        hideKeyboard();
        if (!saveMap.containsKey("articleSource")) {
            showToast("请选择文章来源");
            return;
        }
        if (!saveMap.containsKey("categoryId")) {
            showToast("请选择文章分类");
            return;
        }
        String blogTitle = ViewUtil.getViewText(etTitleBlog);
        if (TextUtils.isEmpty(blogTitle)) {
            showToast("文章标题不能为空");
            return;
        }
        // The title is written before the content check, so it stays in saveMap even when that
        // check stops the publish.
        saveMap.put("articleTitle", blogTitle);
        if (TextUtils.isEmpty(richEditor.getHtml())) {
            showToast("文章内容不能为空");
            return;
        }
        // Only the first tap passes; later taps return until hasClick is cleared.
        if (!hasClick) {
            hasClick = true;
        } else {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                submit();
            }
        });
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftKeyboard(mContext, richEditor);
        ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
    }

    /**
     * Order matters: draftId, tags and content are written to saveMap before the map is sent, and
     * catalogId is copied out here so saveBlogResult can name the catalog in its event.
     */
    private void submit() {
        YoumengClickEvent.mobClickAgent(mContext, "save_blog", "发布博客次数");
        if (!TextUtils.isEmpty(draftId)) {
            saveMap.put("draftId", draftId);
        }
        formatOrParseTags(true, "");
        saveMap.put("content", richEditor.getHtml());
        catalogId = (String) saveMap.get("catalogId");
        presenter.saveBlog(saveMap);
    }

    /**
     * format tags into saveMap, or parse tags and set data to adapter
     */
    private void formatOrParseTags(boolean toSave, String tags) {
        // toSave=true joins tagList with "|" into articleTags, for example ["a","b"] gives "a|b",
        // and an empty list gives "". toSave=false splits the tags string on a literal "|" and
        // puts the parts in tagList in place of the tags it held.
        if (toSave) {
            StringBuilder builder = new StringBuilder();
            if (tagList.size() > 0) {
                for (String tag : tagList) {
                    builder.append(tag);
                    builder.append("|");
                }
                // Every tag is followed by "|", so dropping the last character removes the
                // trailing separator: "a|b|" (length 4) becomes "a|b".
                saveMap.put("articleTags", builder.substring(0, builder.length() - 1));
            } else {
                saveMap.put("articleTags", "");
            }
        } else {
            if (!TextUtils.isEmpty(tags)) {
                String[] tagArray = tags.split("\\|");
                tagList.clear();
                tagList.addAll(Arrays.asList(tagArray));
                // Five tags is the cap. Reaching 5 disables the add button.
                ivBlogLabel.setEnabled(tagList.size() < 5);
                rlBlogLabel.setVisibility(View.VISIBLE);
                tagAdapter.notifyDataSetChanged();
            } else {
                tagList.clear();
                rlBlogLabel.setVisibility(View.GONE);
                ivBlogLabel.setEnabled(true);
            }
        }
    }

    /**
     * Works as a toggle: if the flag is already set, the call only clears it and returns,
     * otherwise it marks the popup open, swaps the arrow icon and shows the popup under the label.
     */
    @OnClick(R.id.ll_choose_category)
    public void onChooseCategory() {

        if (categoryPopupHasShowing) {
            categoryPopupHasShowing = false;
            return;
        }
        categoryPopupHasShowing = true;
        // Remembers that the keyboard was up, so the keyboard listener closes the popup when the
        // keyboard goes down.
        if (height != 0) {
            isKeyboardUpShowPopup = true;
        }
        Drawable dwOpen = getResources().getDrawable(R.mipmap.icon_find_writeblog_takeup);
        tvCategoryBlog.setCompoundDrawablesWithIntrinsicBounds(null, null, dwOpen, null);
        categoryPopup.showAtLocation(tvCategoryBlog);
    }

    @OnClick({R.id.iv_blog_label, R.id.iv_edit_keyboard, R.id.iv_select_image, R.id.tv_article_category, R.id.tv_article_source, R.id.tv_get_last_blog_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_blog_label:
                YoumengClickEvent.mobClickAgent(mContext, "click_add_blog_label", "点击添加标签");
                // Each new tag is appended and the list redrawn; at exactly five the add button is
                // disabled, and deleteBlogTag enables it again.
                presenter.addBlogTag(new DialogEditContentListener() {
                    @Override
                    public void onFinishEdit(String content) {
                        tagList.add(content);
                        rlBlogLabel.setVisibility(View.VISIBLE);
                        if (tagList.size() == 5) {
                            ivBlogLabel.setEnabled(false);
                        }
                        tagAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.iv_edit_keyboard:
                // height decides the direction: 0 shows the keyboard for the editor, and any other
                // value hides it.
                if (height == 0) {
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                    KeyboardUtils.ShowKeyboard(richEditor);
                } else {
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
                    hideKeyboard();
                }
                break;
            case R.id.iv_select_image:
                hideKeyboard();
                choosePhotoUtil.showDialog();
                break;
            case R.id.tv_article_category:
                hideKeyboard();
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    // The picker exists only after initBlogSort has run, so before the list
                    // arrives the tap does nothing; the stored index reopens the picker on the
                    // current choice.
                    if (blogSortDialog != null) {
                        blogSortDialog.showPickerView(positionMap.get("sort"));
                    }
                } else {
                    showToast("网络异常，请检查网络");
                }
                break;
            case R.id.tv_article_source:
                hideKeyboard();
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    if (blogSourceDialog != null) {
                        blogSourceDialog.showPickerView(positionMap.get("source"));
                    }
                } else {
                    showToast("网络异常，请检查网络");
                }
                break;
            case R.id.tv_get_last_blog_detail:
                // With more than one draft the user picks from the draft box; with one or none the
                // last draft is fetched, and showDraftHintView then loads its detail.
                if (totalDraft > 1) {
                    startActivityForResult(new Intent(mContext, DraftBoxActivity.class), REQUEST_CODE_DRAFT_BOX);
                } else {
                    showProgressDialog();
                    rlDraftTip.setVisibility(View.GONE);
                    presenter.getLastDraftBlog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs RESULT_OK; a cancelled picker, camera or draft box leaves state
        // untouched.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case ChoosePhotoUtil.REQUEST_ALBUM://相册
                if (data != null) {
                    File file = FileUtil.getFileByUri(data.getData(), this);
                    LubanUtil.lubanFile(mContext, file, files -> {
                        // Only the first compressed file is checked and uploaded; a path that is
                        // not an image shows a toast instead.
                        if (StringUtil.isImageUrl(files[0].getPath())){
                            toUploadImage(files);
                        }else {
                            ToastUtil.showMessage("图片无效，请重新选择");
                        }
                    });
                }
                break;
            case ChoosePhotoUtil.REQUEST_CAMERA://拍照
                LubanUtil.lubanFile(mContext, choosePhotoUtil.getPhotoFile(), this::toUploadImage);
                break;
            case 3023://裁剪
                Uri uri = choosePhotoUtil.getUritempFile();
                if (uri != null) {
                    File file = FileUtil.getFileByUri(uri, this);
                    LubanUtil.lubanFile(mContext, file, this::toUploadImage);
                }
                break;
            case REQUEST_CODE_DRAFT_BOX: //草稿箱
                if (null != data) {
                    String id = data.getStringExtra("draftId");
                    // Choosing the draft already loaded does nothing; a different id replaces
                    // draftId in saveMap and reloads the whole form.
                    if (!draftId.equals(id)) {
                        draftId = id;
                        saveMap.put("draftId", draftId);
                        getDraftDetail();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * runOnUiThread puts the dialog and upload request on the main thread whichever thread the
     * compression callback runs on; only files[0] is uploaded, with the current batchNo.
     */
    private void toUploadImage(File[] files) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                presenter.uploadBlogFile(batchNo, files[0].getPath(), 0);
            }
        });
    }

    /**
     * Shows progress and requests the detail for the current draftId; the result comes back
     * through showDraftDetail.
     */
    private void getDraftDetail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                presenter.getDraftBlogDetail(draftId);
            }
        });
    }

    /**
     * Back first closes an open catalog popup and consumes the key; otherwise onCloseBlog runs and
     * the key still goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopup.isShowing()) {
                categoryPopup.dismiss();
                categoryPopupHasShowing = false;
                return true;
            }
            onCloseBlog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Content in the editor triggers the save-draft dialog; an empty editor closes at once, even
     * if a title was typed.
     */
    private void onCloseBlog() {
        if (!TextUtils.isEmpty(richEditor.getHtml())) {
            saveDraftDialog.show(getSupportFragmentManager(), "");
        } else {
            finish();
        }
    }

    /**
     * The entry whose name is the literal "更多" opens BlogCategoryActivity with the current choice
     * and leaves the selection unchanged; any other entry becomes the selection and its id goes
     * into catalogId. An empty name falls back to a fixed label.
     */
    @Override
    public void onChooseCategory(BlogCategoryBean blogCategoryBean) {
        categoryPopup.dismiss();
        categoryPopupHasShowing = false;
        if (blogCategoryBean.getName().equals("更多")) {
            startActivity(new Intent(mContext, BlogCategoryActivity.class).putExtra("BLOG_CATEGORY", chooseBlogCategoryBean));
        } else {
            chooseBlogCategoryBean = blogCategoryBean;
            saveMap.put("catalogId", blogCategoryBean.getId());
            tvCategoryBlog.setText(TextUtils.isEmpty(blogCategoryBean.getName()) ? "笔记本" : blogCategoryBean.getName());
        }
    }

    /**
     * Stores the list for findArticleLableInfo and defaults the choice to the first catalog; when
     * editing, the blog's own catalogId then replaces that default.
     */
    @Override
    public void showBlogCategoryList(BasePagerBean<BlogCategoryBean> basePagerBean) {
        if (basePagerBean.getList() != null) {
            categoryBeanList = basePagerBean.getList();
            categoryPopup.setCategoryData(basePagerBean.getList());
            chooseBlogCategoryBean = basePagerBean.getList().get(0);
            saveMap.put("catalogId", chooseBlogCategoryBean.getId());
            if (blogBean != null) {
                findArticleLableInfo("" + blogBean.getCatalogId());
            }
        }
    }

    @Override
    public void createOrDeleteCategoryResult(boolean b, BlogCategoryBean blogCategoryBean) {
    }

    /**
     * Each PickerBean carries the sort id as a string, and a selection writes that string to
     * categoryId. When editing, findBlogSortInfo re-runs now that the list exists, so the label
     * and stored index can be set.
     */
    @Override
    public void initBlogSort(List<BlogSortBean> blogSortList) {
        blogSortBeanList = blogSortList;
        ArrayList<PickerBean> list = new ArrayList<>();
        Iterator<BlogSortBean> iterator = blogSortList.iterator();
        while (iterator.hasNext()) {
            BlogSortBean blogSortBean = iterator.next();
            list.add(new PickerBean(blogSortBean.getId() + "", blogSortBean.getName()));
        }
        blogSortDialog = new PickerViewUtil(mContext, list, new IOptionPicker() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvArticleSort.setText(list.get(options1).getPickString().trim());
                saveMap.put("categoryId", list.get(options1).getId());
            }
        }, false);
        if (blogBean != null) {
            findBlogSortInfo(blogBean.getCategoryId());
        }
    }

    /**
     * The label comes from blogSourceList at the picked index, which matches the PickerBean list
     * because both are built in the same order.
     */
    @Override
    public void initBlogSource(List<DictsBean> blogSourceList) {
        sourceBeanList = blogSourceList;
        ArrayList<PickerBean> list = new ArrayList<>();
        Iterator<DictsBean> iterator = blogSourceList.iterator();
        while (iterator.hasNext()) {
            DictsBean blogSourceBean = iterator.next();
            list.add(new PickerBean(blogSourceBean.getDictValue() + "", blogSourceBean.getDictName()));
        }
        blogSourceDialog = new PickerViewUtil(mContext, list, new IOptionPicker() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvArticleSource.setText(blogSourceList.get(options1).getDictName().trim());
                saveMap.put("articleSource", blogSourceList.get(options1).getDictValue());
            }
        }, false);
        if (blogBean != null) {
            findSource("" + blogBean.getArticleSource());
        }
    }

    /**
     * Called with the id of the last draft; it replaces draftId and loads that draft's detail.
     */
    @Override
    public void showDraftHintView(String draftId) {
        this.draftId = draftId;
        dismissProgressDialog();
        getDraftDetail();
    }

    /**
     * The tip appears only for a non-empty page and shows the total count, not the page size.
     */
    @Override
    public void showBlogDraftList(BasePagerBean<BlogDraftBean> basePagerBean) {
        if (basePagerBean != null && basePagerBean.getList().size() != 0) {
            rlDraftTip.setVisibility(View.VISIBLE);
            tvBlogDraftInfo.setText(String.format("你有%s篇博客未完成，继续发布 >> ", basePagerBean.getCount()));
            totalDraft = basePagerBean.getCount();
        }
    }

    /**
     * draftContent is the JSON of saveMap written by onCancelClick, so each key found here is
     * restored through the same helper used when editing; missing keys leave the current values in
     * place.
     */
    @Override
    public void showDraftDetail(String id, String draftTitle, String draftContent) {
        dismissProgressDialog();
        etTitleBlog.setText(draftTitle);
        etTitleBlog.setSelection(draftTitle.length());
        JSONObject jsonObject = JSON.parseObject(draftContent);
        if (jsonObject.containsKey("articleSource")) {
            findSource(jsonObject.getString("articleSource"));
        }

        if (jsonObject.containsKey("catalogId")) {
            findArticleLableInfo(jsonObject.getString("catalogId"));
        }

        if (jsonObject.containsKey("categoryId")) {
            // A categoryId that cannot be parsed becomes -1, which matches no sort, so the label
            // resets to the placeholder.
            findBlogSortInfo(NumberParseUtil.parseStringToLong(jsonObject.getString("categoryId"), -1));
        }

        if (jsonObject.containsKey("content")) {
            setRichText(jsonObject.getString("content"));
        }
        if (jsonObject.containsKey("contentImageBatch")) {
            batchNo = jsonObject.getString("contentImageBatch");
            saveMap.put("contentImageBatch", batchNo);
        }
        //标签
        if (jsonObject.containsKey("articleTags")) {
            formatOrParseTags(false, jsonObject.getString("articleTags"));
        }
    }

    /**
     * The value goes into saveMap before the null check, so validation passes even before the
     * source list loads. Once loaded, the label resets to a placeholder and is replaced only on a
     * match, and that match's index is stored for the picker.
     */
    private void findSource(String source) {
        saveMap.put("articleSource", source);
        if (sourceBeanList == null) {
            return;
        }
        tvArticleSource.setText("请选择");
        Iterator<DictsBean> sourceBeanIterator = sourceBeanList.iterator();
        while (sourceBeanIterator.hasNext()) {
            DictsBean dictsBean = sourceBeanIterator.next();
            if (dictsBean.getDictValue().equals(source)) {
                tvArticleSource.setText(dictsBean.getDictName());
                positionMap.put("source", sourceBeanList.indexOf(dictsBean));
                break;
            }
        }
    }

    /**
     * Stored as a string to match what the picker writes. Ids are compared as long values, and a
     * match sets both the label and the picker index.
     */
    private void findBlogSortInfo(long categoryId) {
        saveMap.put("categoryId", "" + categoryId);
        if (blogSortBeanList == null) {
            return;
        }
        tvArticleSort.setText("请选择");
        Iterator<BlogSortBean> blogSortBeanIterator = blogSortBeanList.iterator();
        while (blogSortBeanIterator.hasNext()) {
            BlogSortBean blogSortBean = blogSortBeanIterator.next();
            if (blogSortBean.getId() == categoryId) {
                tvArticleSort.setText(blogSortBean.getName());
                positionMap.put("sort", blogSortBeanList.indexOf(blogSortBean));
                break;
            }
        }
    }

    /**
     * Unlike the other two lookups, this leaves the label as it was when no catalog matches; a
     * match also moves the popup's selection with filterChangeCategory.
     */
    private void findArticleLableInfo(String categoryId) {
        saveMap.put("catalogId", categoryId);
        if (categoryBeanList == null) {
            return;
        }
        Iterator<BlogCategoryBean> categoryBeanIterator = categoryBeanList.iterator();
        while (categoryBeanIterator.hasNext()) {
            BlogCategoryBean blogCategoryBean = categoryBeanIterator.next();
            if (blogCategoryBean.getId().equals(categoryId)) {
                this.chooseBlogCategoryBean = blogCategoryBean;
                categoryPopup.filterChangeCategory(blogCategoryBean);
                tvCategoryBlog.setText(blogCategoryBean.getName());
                break;
            }
        }
    }

    /**
     * The string left after the replaceAll is both shown in the editor and stored as content, so a
     * save right away sends what the editor was given; enableTitleRight then reflects the new
     * content.
     */
    private void setRichText(String content) {
        richEditor.removeFormat();
        String contentText = content.replaceAll("</?[^/?(br)|(p)|(img)][^><]*>", "");
        richEditor.setHtml(contentText);
        saveMap.put("content", contentText);
        enableTitleRight();
    }

    /**
     * hasClick is cleared on every result. Events are posted only for a successful publish (not a
     * draft) and the catalog events only when a catalogId was captured. The screen closes whenever
     * isUpdate is true.
     */
    @Override
    public void saveBlogResult(boolean isDraft, boolean isUpdate) {
        hasClick = false;
        dismissProgressDialog();
        if (!isDraft) {
            if (isUpdate) {
                if (!StringUtil.isNullOrEmpty(catalogId)) {
                    EventBus.getDefault().post(new PubEvent.UpdateCategoryEvent(catalogId));
                    EventBus.getDefault().post(new PubEvent.UpdateBlogListEvent());//用于刷新博客列表
                }
                EventBus.getDefault().post(new PubEvent.ReleaseBlogEvent());
            }
        }
        if (isUpdate) finish();
    }

    /**
     * A response replaces batchNo and inserts the first returned file at the local file's measured
     * size, then scrolls to the editor's bottom; a null response only ends the progress state and
     * re-allows publishing.
     */
    @Override
    public void uploadFileBack(UploadResultBean resultBean, String filePath) {
        dismissProgressDialog();
        if (resultBean != null) {
            batchNo = resultBean.getBatchNo();
            saveMap.put("contentImageBatch", batchNo);
            float[] imageSize = Utils.getImageSize(mContext, filePath);
            richEditor.insertImage(resultBean.getList().get(0).getUrl(), imageSize[0], imageSize[1], resultBean.getList().get(0).getFileName());
            parentScrollView.scrollTo(0, richEditor.height() + richEditor.getTop());
        } else {
            hasClick = false;
            dismissProgressDialog();
        }
    }

    @Override
    public void deleteFileBack(int position) {

    }

    /**
     * Writes "id" so the save goes out for this blog, then sets the labels straight from the bean.
     * The find calls store the raw values and, where the lists have already loaded, overwrite the
     * labels and picker indexes; otherwise the list callbacks repeat them later.
     */
    @Override
    public void reEditBlog(BlogBean blogBean) {
        saveMap.put("id", blogBean.getId());
        if (!TextUtils.isEmpty(blogBean.getContentImageBatch())) {
            batchNo = blogBean.getContentImageBatch();
            saveMap.put("contentImageBatch", batchNo);
        }
        tvArticleSource.setText(blogBean.getArticleSourceTypeName());
        tvArticleSort.setText(blogBean.getCategoryName());
        etTitleBlog.setText(blogBean.getArticleTitle());
        etTitleBlog.setSelection(blogBean.getArticleTitle().length());
        setRichText(blogBean.getContent());
        findBlogSortInfo(blogBean.getCategoryId());
        findSource("" + blogBean.getArticleSource());
        findArticleLableInfo("" + blogBean.getCatalogId());
        //标签
        formatOrParseTags(false, blogBean.getArticleTags());
    }

    /**
     * Confirm discards the work and closes without saving.
     */
    @Override
    public void onConfirmClick() {
        saveDraftDialog.dismiss();
        finish();
    }

    /**
     * Cancel saves a draft: the whole saveMap becomes the draft JSON. draftId is removed from the
     * map while the draft tip is still visible, though it is still passed as its own argument.
     */
    @Override
    public void onCancelClick() {
        showProgressDialog();
        formatOrParseTags(true, "");
        if (rlDraftTip.getVisibility() == View.VISIBLE) {
            saveMap.remove("draftId");
        }
        saveMap.put("articleTitle", ViewUtil.getViewText(etTitleBlog));
        saveMap.put("content", richEditor.getHtml());
        presenter.saveDraftBlog(draftId, ViewUtil.getViewText(etTitleBlog), JSON.toJSONString(saveMap));

        saveDraftDialog.dismiss();
    }

    /**
     * Applies a catalog pushed by another screen the same way a popup pick does, and also moves
     * the popup's selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBlogCategoryEvent(PubEvent.ChooseBlogCategoryEvent event) {
        BlogCategoryBean blogCategoryBean = event.categoryBean;
        chooseBlogCategoryBean = blogCategoryBean;
        tvCategoryBlog.setText(blogCategoryBean.getName());
        saveMap.put("catalogId", blogCategoryBean.getId());
        categoryPopup.filterChangeCategory(blogCategoryBean);
    }

    /**
     * The popup always gets the new list. On a delete that removed the current catalog, the first
     * catalog becomes the choice, and the label and catalogId are refreshed. Otherwise, when the
     * event carries a bean in deleteBean, only the label text changes and saveMap is untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateNewCategoryEvent(PubEvent.CreateNewOrDeleteCategoryEvent event) {
        categoryPopup.setCategoryData(event.categoryBeanList);
        if (event.isDelete) {
            if (event.deleteBean.getId().equals(chooseBlogCategoryBean.getId())) {
                this.chooseBlogCategoryBean = event.categoryBeanList.get(0);
                categoryPopup.filterChangeCategory(this.chooseBlogCategoryBean);
            }
            tvCategoryBlog.setText(chooseBlogCategoryBean.getName());
            saveMap.put("catalogId", chooseBlogCategoryBean.getId());
        } else if (event.deleteBean != null) {
            tvCategoryBlog.setText(event.deleteBean.getName());
        }
    }

    /**
     * Each deleted draft lowers the count; at zero the tip hides, and otherwise its text shows the
     * new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDraftEvent(PubEvent.DeleteBlogDraftEvent event) {
        totalDraft--;
        if (totalDraft == 0) {
            rlDraftTip.setVisibility(View.GONE);
        } else {
            tvBlogDraftInfo.setText(String.format("你有%s篇博客未完成，继续发布 >> ", totalDraft));
        }
    }

    /**
     * Runs before any view gets the touch. A touch on the catalog label marks that a dismissal
     * came from it, and a touch anywhere else clears both popup flags, so the next label tap opens
     * the popup again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();  // 获取触摸事件触摸位置的原始X坐标
        int y = (int) ev.getRawY();  // 获取触摸事件触摸位置的原始Y坐标

        if (TouchPointUtil.isTouchPointInView(tvCategoryBlog, x, y)) {
            categoryPopupDismissInCategoryView = true;
        } else {
            categoryPopupDismissInCategoryView = false;
            categoryPopupHasShowing = false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
