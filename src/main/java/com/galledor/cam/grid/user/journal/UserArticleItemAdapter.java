/*
 * Recycler adapter for the journal list. It keeps the articles in one mutable list, renders them
 * through a single article delegate and can show the user header through a header delegate. Items
 * are only ever appended or cleared, and each change refreshes the whole list.
 */
package com.galledor.cam.grid.user.journal;

import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.grid.follow.SimpleHeaderAdapterDelegate;
import com.galledor.cam.interfaces.IFeedModelAdapter;

import java.util.List;

public class UserArticleItemAdapter extends BaseRecyclerViewAdapter<List<ContentArticleApiObject>> implements IFeedModelAdapter {

    /**
     * View type that the article delegate reports for its rows.
     */
    public static final int ARTICLE_ITEM_TYPE = 1;

    public UserArticleItemAdapter(LayoutInflater inflater, List<ContentArticleApiObject> items,
                                  IUserArticleItemPresenter iUserArticleItemPresenter) {
        super(items);
        addDelegate(new UserArticleItemAdapterDelegate(inflater, iUserArticleItemPresenter));
    }

    public void addUserInfoHeader(View view) {
        addHeaderDelegate(new SimpleHeaderAdapterDelegate(view, 0));
    }

    @Override
    public void addFeedModels(List feedmodelz) {
        //noinspection EqualsBetweenInconvertibleTypes
        if (items.equals(feedmodelz)) return;
        List<ContentArticleApiObject> articles;
        // Unchecked cast: callers must pass a list of article objects, or binding fails later.
        articles = (List<ContentArticleApiObject>) feedmodelz;
        items.addAll(articles);
        notifyDataSetChanged();
    }

    @Override
    public void clearFeedModels() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int size() {
        return items.size();
    }
}
