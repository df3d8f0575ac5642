/*
 * Shows the user's blog categories as a list where one can be picked, created, renamed or deleted,
 * and broadcasts each change over EventBus. initView reads any preselected category from the
 * intent. initData builds the adapter and click handlers, then asks the presenter for the first
 * page. The presenter answers through showBlogCategoryList and createOrDeleteCategoryResult. The
 * list field is shared by the adapter and every handler, so each change to it is followed by an
 * adapter notify.
 */
package com.melvelio.monkey.module.writeblog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;
import com.melvelio.monkey.module.writeblog.presenter.BlogCategoryPresenter;
import com.melvelio.monkey.module.writeblog.view.IBlogCategoryView;
import com.melvelio.monkey.utils.DialogEditContentListener;
import com.melvelio.monkey.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 博客分类列表
 */
public class BlogCategoryActivity extends BaseActivity implements IBlogCategoryView {

    @BindView(R.id.iv_back_base)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.category_recycler_view)
    RecyclerView categoryRecyclerView;

    private BlogCategoryAdapter categoryAdapter;
    private List<BlogCategoryBean> list = new ArrayList<>();
    private BlogCategoryPresenter presenter;
    /**
     * Never changed in this class, so every list result replaces the current rows.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private BlogCategoryBean chooseCategoryBean;
    private View footerView;
    /**
     * Position of the row last renamed; createOrDeleteCategoryResult reads 0 as a new category
     * being created and resets the field to 0 after each save.
     */
    private int editOperPosition;
    /**
     * Set when the delete icon is tapped and read back when the delete result arrives, to know
     * which row to remove.
     */
    private int deleteOperPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_blog_category;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择分类");
        tvRight.setText("新建分类");
        tvRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        ivBack.setImageResource(R.mipmap.ic_close_release);
        setSupportToolbar(toolbar);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Every row compares its id against this bean; the "BLOG_CATEGORY" extra may be absent,
        // leaving it null.
        chooseCategoryBean = (BlogCategoryBean) getIntent().getSerializableExtra("BLOG_CATEGORY");
    }

    @Override
    protected void initData() {
        categoryAdapter = new BlogCategoryAdapter(list);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View childView, int position) {
                // The adapter position indexes the same list object the adapter was built on.
                BlogCategoryBean categoryBean = list.get(position);
                if (categoryBean != null) {
                    switch (childView.getId()) {
                        case R.id.iv_delete_blog_category:
                            deleteOperPosition = position;
                            DialogUtil.showConfirmDialog(mContext, "提示", String.format("确认删除分类【%s】，文章将被移动到PC端回收站？", categoryBean.getName()), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showProgressDialog();
                                    // Deletes by the id at that position once confirmed;
                                    // createOrDeleteCategoryResult dismisses the spinner shown
                                    // just before.
                                    presenter.deleteBlogCategory(list.get(position).getId());
                                }
                            });
                            break;
                        case R.id.iv_edit_blog_category:
                            showEditDialog(categoryBean.getId(), categoryBean.getName(), position);
                            break;
                    }
                }
            }
        });
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BlogCategoryBean categoryBean = list.get(i);
                // Storing the pick and refreshing moves the check mark to this row before the
                // event is posted and the screen closes.
                chooseCategoryBean = categoryBean;
                categoryAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new PubEvent.ChooseBlogCategoryEvent(i, categoryBean));
                finish();
            }
        });
        presenter = new BlogCategoryPresenter(this);
        presenter.getBlogCategoryList(ShareCacheHelper.getUserId(mContext), pageIndex, pageSize, 0);
    }

    @OnClick(R.id.tv_right)
    public void onCreateNewLabelClicked() {
        // An empty id opens the dialog in create mode; position 0 goes unused because onFinishEdit
        // skips the list update when the id is empty.
        showEditDialog("", "", 0);
    }

    /**
     * Opens an edit dialog prefilled with content. On confirm, an existing category (non-empty id)
     * is renamed in its row first, then the presenter saves it either way.
     */
    private void showEditDialog(String id, String content, int position) {
        DialogUtil.showEditDialog(mContext, "请输入分类", "请输入分类名称（10个字以内)", content, "请输入分类", 10, new DialogEditContentListener() {
            @Override
            public void onFinishEdit(String text) {
                if (!TextUtils.isEmpty(id)) {
                    list.get(position).setName(text);
                    editOperPosition = position;
                    // The row shows the new name at once, before the save result comes back.
                    categoryAdapter.notifyItemChanged(position);
                }
                //id为空时创建分类，否则更新分类
                presenter.saveBlogCategory(id, text);
            }
        });
    }

    @Override
    public void showBlogCategoryList(BasePagerBean<BlogCategoryBean> blogCategoryPagerBean) {
        // Page 1 clears the old rows first; any other page would append.
        if (pageIndex == 1) {
            list.clear();
        }
        list.addAll(blogCategoryPagerBean.getList());
        categoryAdapter.notifyDataSetChanged();
        // loadMoreEnd(true) stops further load-more once the returned page number equals the
        // requested one, and hides the end footer.
        if (blogCategoryPagerBean.getPage() == pageIndex) {
            categoryAdapter.loadMoreEnd(true);
        }
        // Posts the whole current list with no changed category, so listeners can resync after a
        // fetch.
        EventBus.getDefault().post(new PubEvent.CreateNewOrDeleteCategoryEvent(list, false, null));
    }

    @Override
    public void createOrDeleteCategoryResult(boolean isDelete, BlogCategoryBean categoryBean) {
        dismissProgressDialog();
        if (!isDelete) {
            // After a create editOperPosition is still 0, so the new bean is appended. A rename of
            // row 3 sets it to 3 and skips the append, because showEditDialog already updated that
            // row; then it resets to 0.
            if (editOperPosition == 0) {
                list.add(categoryBean);
                categoryAdapter.notifyDataSetChanged();
            }
            editOperPosition = 0;
            EventBus.getDefault().post(new PubEvent.CreateNewOrDeleteCategoryEvent(list, false, categoryBean));
        } else {
            // The bean is captured before removal so the event can carry the deleted category.
            BlogCategoryBean deleteBean = list.get(deleteOperPosition);
            list.remove(deleteOperPosition);
            EventBus.getDefault().post(new PubEvent.CreateNewOrDeleteCategoryEvent(list, true, deleteBean));
            // Notifying after the removal keeps adapter positions equal to list indices.
            categoryAdapter.notifyItemRemoved(deleteOperPosition);
        }
    }

    /**
     * Binds each category row. The delete and edit icons are registered as child-click targets, so
     * their taps reach the activity's OnItemChildClickListener rather than the row click.
     */
    private class BlogCategoryAdapter extends BaseQuickAdapter<BlogCategoryBean, BaseViewHolder> {

        BlogCategoryAdapter(@Nullable List<BlogCategoryBean> data) {
            super(R.layout.item_blog_category_recycler, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlogCategoryBean item) {
            helper.getAdapterPosition();
            helper.addOnClickListener(R.id.iv_delete_blog_category);
            helper.addOnClickListener(R.id.iv_edit_blog_category);

            // A category with an empty name is displayed with the fallback label.
            helper.setText(R.id.tv_name_blog_category, TextUtils.isEmpty(item.getName()) ? "笔记本" : item.getName());
            if (TextUtils.isEmpty(item.getId()) || item.getId().equals("0")) {
                //无id或id为0的分类不可编辑和删除
                helper.getView(R.id.iv_delete_blog_category).setVisibility(View.GONE);
                helper.getView(R.id.iv_edit_blog_category).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_delete_blog_category).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_edit_blog_category).setVisibility(View.VISIBLE);
            }

            // The chosen bean and the ids may be null here.
            if (chooseCategoryBean != null && TextUtils.equals(item.getId(), chooseCategoryBean.getId())) {
                // A match shows the check mark and highlights the name. Other rows hide the mark
                // with INVISIBLE, so the row keeps its layout space.
                helper.getView(R.id.iv_check_blog_category).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_name_blog_category)).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                ((TextView) helper.getView(R.id.tv_name_blog_category)).setTextColor(getResources().getColor(R.color.color666666));
                helper.getView(R.id.iv_check_blog_category).setVisibility(View.INVISIBLE);
            }
        }
    }

}
