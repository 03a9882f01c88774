/*
 * A compound list row that inflates its icon, title, content and unread-badge layout into itself.
 * It fills the first three from XML attributes during construction, and callers can change the
 * text and the badge afterwards through setters that return this, so calls can be chained.
 */
package com.tellebex.module_message.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellebex.module_message.R;

public class MessageIndexItem extends RelativeLayout
{
	public MessageIndexItem(Context context)
	{
		this(context, null);
	}

	public MessageIndexItem(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MessageIndexItem(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// Passing this with attachToRoot true makes the inflated children direct descendants of
		// this view, which is what lets the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.module_message_layout_index_message_item, this, true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageIndexItem);
		if (null != a)
		{
			// When the attribute is absent the icon resource id defaults to 0.
			int icon = a.getResourceId(R.styleable.MessageIndexItem_message_item_icon, 0);
			String title = a.getString(R.styleable.MessageIndexItem_message_item_title);
			String content = a.getString(R.styleable.MessageIndexItem_message_item_content);

			((ImageView) findViewById(R.id.icon)).setImageResource(icon);
			((TextView) findViewById(R.id.title)).setText(title);
			((TextView) findViewById(R.id.content)).setText(content);

			a.recycle();
		}
	}

	public MessageIndexItem setTitle(String title)
	{
		((TextView) findViewById(R.id.title)).setText(title);
		return this;
	}

	public MessageIndexItem setContent(String content)
	{
		((TextView) findViewById(R.id.content)).setText(content);
		return this;
	}

	public MessageIndexItem setUnReadCount(int count)
	{
		// Zero or negative counts hide the badge, and values above 99 are capped in the text, e.g.
		// 7 shows "7" while 150 shows "99+".
		findViewById(R.id.unread_count).setVisibility(count > 0 ? VISIBLE : GONE);
		((TextView) findViewById(R.id.unread_count)).setText(count > 99 ? "99+" : String.valueOf(count));

		return this;
	}
}
