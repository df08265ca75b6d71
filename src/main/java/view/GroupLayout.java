package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beltadex.R;

import view.searchGroupLayout.SearchGroupLayout;

/**
 * The group card of the search results, also used on the group info screen and in the group
 * picker. cl is the card's root view (id cl), which the picker makes clickable.
 */
public class GroupLayout extends SearchGroupLayout {
    public View cl;

    public GroupLayout(Context context) {
        super(context);
        cl = findViewById(R.id.cl);
    }

    public GroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cl = findViewById(R.id.cl);
    }

    public GroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cl = findViewById(R.id.cl);
    }
}
