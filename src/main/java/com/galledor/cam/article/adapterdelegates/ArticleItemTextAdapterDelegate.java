/*
 * Binds article body items of type TEXT and HEADLINE into one shared row layout with view type 0.
 * Each bind sets the item's string as link-aware text, then styles it by type: body text is left
 * aligned with the body size, and headlines are centred with the headline size and no extra line
 * spacing. The NAVIGATION decider flag picks the font family for each type and adds extra body
 * line spacing. Text and headline rows share recycled holders, so each bind sets gravity, size and
 * font again.
 */
package com.galledor.cam.article.adapterdelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.article.LinkAwareArticleTextView;

import java.util.List;

import com.galledor.cam.R;

public class ArticleItemTextAdapterDelegate
    implements RecyclerViewAdapterDelegate<List<ContentArticleApiObject.BodyItem>>
{
    private static final String TAG = ArticleItemTextAdapterDelegate.class.getSimpleName();

    /**
     * Supplied by the caller and used to inflate every row this delegate creates.
     */
    private LayoutInflater inflater;

    public ArticleItemTextAdapterDelegate(LayoutInflater inflater)
    {
        this.inflater = inflater;
    }

    @Override
    public int getItemViewType()
    {
        // Must stay distinct from the other delegates' types; the image delegate uses 2.
        return 0;
    }

    @Override
    public boolean isForViewType(@NonNull List<ContentArticleApiObject.BodyItem> itemsList, int position)
    {
        // Both text kinds map to the same view type, so a holder made for a headline may later be
        // bound to body text and the reverse.
        return itemsList.get(position).getType() == ContentArticleApiObject.BodyType.TEXT ||
               itemsList.get(position).getType() == ContentArticleApiObject.BodyType.HEADLINE;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View itemView = inflater.inflate(R.layout.article_body_text_item, parent, false);
        return new ArticleItemTextAdapterDelegate$BodyItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(
        @NonNull List<ContentArticleApiObject.BodyItem> itemsList,
        int position,
        @NonNull RecyclerView.ViewHolder holder)
    {
        final ArticleItemTextAdapterDelegate$BodyItemViewHolder holder1 = (ArticleItemTextAdapterDelegate$BodyItemViewHolder) holder;
        final ContentArticleApiObject.BodyItem bodyItem = itemsList.get(position);
        // Content of TEXT and HEADLINE items is read as a String; any other content type throws a
        // ClassCastException.
        final String content = (String) bodyItem.getContent();
        final LinkAwareArticleTextView textView = holder1.textView;
        final Context context = textView.getContext();

        // Use the Lyon font when the navigation flag is enabled
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            textView.setFont(context.getResources().getString(R.string.lyon_text_regular),
                context);
        }
        textView.setLinkAwareText(content);
        // Body text and headline branches each set gravity, size and font, so nothing from the
        // previous item's styling survives in those attributes.
        if (bodyItem.getType() == ContentArticleApiObject.BodyType.TEXT) {
            textView.setGravity(Gravity.LEFT);
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.journal_body_text_size));

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                textView.setFont(context.getResources().getString(R.string.lyon_text_regular),
                    context);
                // Extra line spacing comes from a pixel dimension, with the multiplier kept at
                // 1.0; the other path leaves the view's current spacing unchanged.
                textView.setLineSpacing(context.getResources().getDimensionPixelSize(
                    R.dimen.journal_body_line_space_extra), 1.0f);
            }
            else {
                textView.setFont(context.getResources().getString(R.string.times_new_roman),
                    context);
            }
        }
        else {
            textView.setGravity(Gravity.CENTER);
            // Removes any extra line spacing a body-text bind under the flag left on this recycled
            // view.
            textView.setLineSpacing(0f, 1.0f);
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.journal_headline_text_size));

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                textView.setFont(context.getResources().getString(R.string.vsco_gothic_book),
                    context);
            }
            else {
                textView.setFont(context.getResources().getString(R.string.proxima_regular),
                    context);
            }
        }
    }
}
