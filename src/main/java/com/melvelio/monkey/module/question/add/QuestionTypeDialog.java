/*
 * Bottom dialog with two linked wheels for picking a parent and child "project_type" dictionary
 * entry. initData reads the parent rows from the database and, for each one, its children,
 * building display lists that share the parents' index order, and preselects the pair given to
 * setDictBean. Turning the first wheel reloads the second with that parent's children; Finish
 * re-reads the chosen parent's children and reports the child and parent to the select listener,
 * then dismisses.
 */
package com.melvelio.monkey.module.question.add;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseDialogFragment;
import com.melvelio.monkey.customview.pickerview.IOptionPicker;
import com.melvelio.monkey.customview.pickerview.PickerBean;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.model.DictsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class QuestionTypeDialog extends BaseDialogFragment {


    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.finishTv)
    TextView finishTv;
    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.options2)
    WheelView options2;
    private DictsHelper dictsHelper;
    private IOptionPicker optionPicker;
    /**
     * Children re-read at Finish for the chosen parent; the reported child is taken from this
     * list.
     */
    private List<DictsBean> subTypeDictList;

    /**
     * Wheel indexes: parent position and child position within that parent; both start at 0.
     */
    private int option1;
    private int option2;
    /**
     * 添加大小类目
     */
    private ArrayList<PickerBean> jobTypeList = new ArrayList<>();
    /**
     * Parent rows from the database, in the same order as jobTypeList and childJobTypeList.
     */
    private List<DictsBean> jobTypeDictList;
    /**
     * Entry i holds the display items for the children of parent i.
     */
    private List<List<PickerBean>> childJobTypeList = new ArrayList<>();
    /**
     * 记录选中的大小分类
     */
    private DictsBean currentParentDictBean;
    private DictsBean currentChildDictBean;

    /**
     * Called on Finish with no null check, so it must be set before the user can press Finish.
     */
    private IOptionSelectListener selectListener;

    public void setSelectListener(IOptionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOptionPicker(IOptionPicker optionPicker) {
        this.optionPicker = optionPicker;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        // Touching outside does not close the dialog; only Cancel or Finish do.
        return false;
    }

    @Override
    public int getLayoutParamsWidth() {
        // Dialog spans the full display width and sits at the bottom with the dialog_bottom
        // animation.
        return ViewUtil.getDisplayWidth(getActivity());
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_question_type;
    }

    @Override
    public int getWindowAnimationId() {
        return R.style.dialog_bottom;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }


    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        dictsHelper = DbUtil.getDictsHelper();
        jobTypeDictList = queryDictFromDb("project_type");
        // Lists are cleared first, so running initData again does not duplicate entries.
        childJobTypeList.clear();
        jobTypeList.clear();

        for (DictsBean dictBean : jobTypeDictList) {
            // The preselected parent is matched by dict code; indexOf gives the position of the
            // first equal element.
            if (currentParentDictBean != null && currentParentDictBean.getDictCode().equals(dictBean.getDictCode())) {
                option1 = jobTypeDictList.indexOf(dictBean);
            }
            jobTypeList.add(new PickerBean(dictBean.getDictValue(), dictBean.getDictName()));
            List<DictsBean> childDictList = DictQuery.queryDict("project_type", dictBean.getDictCode());
            List<PickerBean> childBeans = new ArrayList<>();
            for (DictsBean dict : childDictList) {
                // option2 is the matched child's index within the list of the parent it was found
                // under.
                if (currentChildDictBean != null && currentChildDictBean.getDictCode().equals(dict.getDictCode())) {
                    option2 = childDictList.indexOf(dict);
                }
                childBeans.add(new PickerBean(dict.getDictValue(), dict.getDictName()));
            }
            childJobTypeList.add(childBeans);
        }

        options1.setAdapter(new ArrayWheelAdapter<>(jobTypeList));
        options1.setCurrentItem(option1);


        // With no parent rows the list is empty and get(option1) throws.
        options2.setAdapter(new ArrayWheelAdapter<>(childJobTypeList.get(option1)));
        options2.setCurrentItem(option2);

        // Both wheels use the same size, centering, non-cyclic and options settings.
        options1.setIsOptions(true);
        options2.setIsOptions(true);

        options1.setCyclic(false);
        options2.setCyclic(false);

        options1.setTextSize(18f);
        options2.setTextSize(18f);

        options1.setGravity(Gravity.CENTER);
        options2.setGravity(Gravity.CENTER);

        options1.setOnItemSelectedListener(wheelListenerOption1);
        options2.setOnItemSelectedListener(wheelListenerOption2);
    }

    /**
     * Top-level dictionary entries of the given type (parent code of length 2).
     */
    private List<DictsBean> queryDictFromDb(String dictType) {
        // Raw where clause: rows whose dict type equals the argument and whose parent code has
        // exactly two characters.
        String queryParentBuilder = DictsBeanDao.Properties.DictType.columnName + " = '" + dictType + "'" + " AND length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        List<DictsBean> queries = dictsHelper.queryBuilder()
                .where(new WhereCondition.StringCondition(queryParentBuilder))
                .build().list();
        return queries;
    }

    @OnClick({R.id.cancelTv, R.id.finishTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.finishTv:
                // Clears the stored preselection before reporting the new choice.
                currentParentDictBean = currentChildDictBean = null;
                int parentIndex = options1.getCurrentItem();
                subTypeDictList = DictQuery.queryDict("project_type", jobTypeDictList.get(parentIndex).getDictCode());
                // The parent is taken from the first wheel's current item. If the first wheel's
                // listener has not run yet, the second wheel still shows the old children, so the
                // first child is used, as that listener would select it.
                int childIndex = parentIndex == option1 ? options2.getCurrentItem() : 0;
                // Reports child first, then parent, with false as the third argument.
                selectListener.onSelectOption(subTypeDictList.get(childIndex), jobTypeDictList.get(parentIndex), false);
                dismiss();
                break;
        }
    }

    /**
     * Read only by initData, so it must be called before the dialog builds its data to preselect
     * the wheels.
     */
    public void setDictBean(DictsBean currentParentDictBean, DictsBean currentChildDictBean) {
        this.currentChildDictBean = currentChildDictBean;
        this.currentParentDictBean = currentParentDictBean;
    }

    /**
     * Changing the parent swaps in that parent's children and jumps the second wheel to its first
     * item.
     */
    OnItemSelectedListener wheelListenerOption1 = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            option1 = index;
            if (childJobTypeList != null) {
                options2.setAdapter(new ArrayWheelAdapter<>(childJobTypeList.get(index)));
                options2.setCurrentItem(0);
            }
        }
    };

    OnItemSelectedListener wheelListenerOption2 = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            option2 = index;
        }
    };

}
