/*
 * Renders one tappable text row per option and gives the row whose text equals the stored choice
 * the chosen background and dark text. setChoiceItem only stores the text, and rows change look
 * only when convert runs again. Taps reach the host through the child click that convert registers
 * on each row's text view.
 */
package com.selrelor.tv.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.netmodel.OptionModel;

import java.util.List;

/**
 * 播放页的文字选项列表：每行一个选项，点选项交给 OnItemChildClickListener；
 * setChoiceItem 记下选中的文字，那一行换成金色底（"" 清除选中）
 */
public class VideoPlayTextSelectAdapter extends BaseQuickAdapter<OptionModel, BaseViewHolder> {

    /** 选中的选项文字，"" 为没有选中 */
    private String choiceItem = "";

    public VideoPlayTextSelectAdapter(int layoutResId, List<OptionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionModel item) {
        TextView text = helper.getView(R.id.pa_option_text);
        text.setText(item.getText());
        // A row is chosen only on an exact text match with a non-empty choice, so two options with
        // the same text would both be highlighted.
        boolean chosen = !TextUtils.isEmpty(choiceItem) && choiceItem.equals(item.getText());
        text.setBackgroundResource(chosen ? R.drawable.pa_option_bg_chosen : R.drawable.pa_option_bg);
        text.setTextColor(mContext.getResources().getColor(chosen ? R.color.pa_text_dark : R.color.pa_text_light));
        // Without this registration, taps on the text would not reach the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.pa_option_text);
    }

    /**
     * 调用方随后 notifyDataSetChanged 刷新
     */
    public void setChoiceItem(String text) {
        // Null is stored as "", so the field is never null and a null or empty choice both mean
        // nothing is chosen.
        this.choiceItem = text == null ? "" : text;
    }
}
