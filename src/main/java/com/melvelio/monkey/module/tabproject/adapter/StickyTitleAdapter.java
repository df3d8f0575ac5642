/*
 * Renders a one-row section title with an icon, a name and a "more" link. The row is laid out as a
 * sticky header or a plain linear row, depending on the constructor flag. The "more" link opens
 * the activity class carried by the NavProjectContentBean. When that class is BlogColumnActivity,
 * the tap also sends the menu list set through setMenuBeenList and index 0; otherwise it only logs
 * a project event.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseDelegateAdapter;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.model.bean.project.NavProjectContentBean;
import com.melvelio.monkey.module.tabfind.blogcolumn.BlogColumnActivity;

import java.util.ArrayList;

/*
 * @title 吸顶标题，title、点击事件 = [参数 + 点击事件的跳转地址]
 */
public class StickyTitleAdapter extends BaseDelegateAdapter {
    private NavProjectContentBean item;
    private Context         mContext;
    /**
     * Starts as an empty list, so a blog "more" tap before setMenuBeenList still sends a non-null
     * extra.
     */
    private ArrayList<MenuBean> menuBeenList = new ArrayList<>();

    public StickyTitleAdapter(Context context, NavProjectContentBean item, boolean isSticky) {
        // The helper is chosen once, at construction; a later change would need a new adapter.
        super(context, isSticky ? new StickyLayoutHelper() : new LinearLayoutHelper(),
                R.layout.layout_project_parent_header, 1, 1);
        this.item = item;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setGone(R.id.iv_parent_logo, false);
        holder.setImageResource(R.id.iv_parent_logo, item.getParentIcon());
        holder.setText(R.id.tv_parent_title, item.getParentName());
        holder.setOnClickListener(R.id.tv_more_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target class comes from the bean, so any section can point "more" at its own
                // activity.
                Intent intent = new Intent(mContext, item.getaClass());
                //博客更多
                if(item.getaClass().getCanonicalName().equals(BlogColumnActivity.class.getCanonicalName())) {
                    YoumengClickEvent.mobClickAgent(mContext, "click_more_blog", "点击更多博客按钮");
                    // There is no putExtra overload for an ArrayList itself, so this resolves to
                    // the Serializable one.
                    intent.putExtra("menuBeans", menuBeenList);
                    intent.putExtra("index", 0);
                }

                //项目更多
                else {
                    YoumengClickEvent.mobClickAgent(mContext, "click_more_project", "点击更多项目按钮");
                }
                mContext.startActivity(intent);
            }
        });
    }

    public void setMenuBeenList(ArrayList<MenuBean> menuBeenList) {
        // The caller's list reference is stored, so the next tap sends whatever that list holds at
        // that moment.
        this.menuBeenList = menuBeenList;
    }
}
