/*
 * Supplies the study text pages to a ViewPager, inflating one layout per page and showing its text
 * at the given sp size. Pages are stored in reverse of the order received, so position 0 shows the
 * last supplied text.
 */
package com.miderex.psheeta.screen.study;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderex.psheeta.R;
import com.miderex.psheeta.util.HTMLTextUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyTextAdapter extends PagerAdapter {
    private List<CharSequence> pages;
    private float fontsize;
    private Context context;

    StudyTextAdapter(List<CharSequence> pages, Context context, float textSize) {
        this.pages = setList(pages);
        this.context = context;
        this.fontsize = textSize;
    }

    private List<CharSequence> setList(List<CharSequence> pages) {
        List<CharSequence> list = new ArrayList<>();
        for (CharSequence page : pages) {
            // Inserting each page at index 0 reverses the order: [a, b, c] becomes [c, b, a]. A
            // fresh list is built, so later changes to the caller's list are not seen here.
            list.add(0, page);
        }
        return list;
    }

    /**
     * Only swaps the data; the ViewPager redraws only after notifyDataSetChanged is called on this
     * adapter.
     */
    public void updateList(List<CharSequence> texts, float fontsize) {
        pages = setList(texts);
        this.fontsize = fontsize;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        // Inflated without attaching so it takes layout params from collection, then added
        // explicitly. The returned layout is the key that isViewFromObject compares by identity.
        View layout = inflater.inflate(R.layout.study_text_item, collection, false);
        TextView textView = layout.findViewById(R.id.lesson_txv);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontsize);
        HTMLTextUtil.setTextInTextView(textView, pages.get(position).toString());
        collection.addView(layout);
        return layout;
    }
    @Override
    public int getCount() {
        return pages.size();
    }
    /**
     * Indexes into the reversed list, so positions match the ViewPager's.
     */
    public CharSequence getPage(int position) {
        return pages.get(position);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
