/*
 * Info panel controller for the user's own images. On top of DetailImageInfoController it shows
 * edit and delete buttons, and it wires them and the inherited info button to listeners that hold
 * this controller.
 */
package com.galledor.cam.grid;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.utility.ImageMeta;

import com.galledor.cam.R;

public class PersonalDetailImageInfoController extends DetailImageInfoController
{
    private final View deleteButton;
    private final View editButton;
    /**
     * Package-visible, and null until setOnDeletePressedListener is called.
     */
    OnDeletePressedListener deletePressedListener;

    public PersonalDetailImageInfoController(Activity activity, View main)
    {
        super(activity, main);

        this.editButton = main.findViewById(R.id.image_info_edit_button);
        this.deleteButton = main.findViewById(R.id.image_info_delete_button);

        editButton.setOnClickListener(new PersonalDetailEditClickListener(this));
        editButton.setVisibility(View.VISIBLE);

        deleteButton.setOnClickListener(new PersonalDetailDeleteClickListener(this));
        deleteButton.setVisibility(View.VISIBLE);
    }

    public void setOnDeletePressedListener(OnDeletePressedListener onDeletePressedListener)
    {
        deletePressedListener = onDeletePressedListener;
    }

    /**
     * GONE also removes the button's layout space; nothing shown here makes it visible again.
     */
    public void hideEditButton()
    {
        editButton.setVisibility(View.GONE);
    }

    public void hideDeleteButton()
    {
        deleteButton.setVisibility(View.GONE);
    }

    public interface OnDeletePressedListener
    {
        public void onDeletePressed(ImageMeta image);
    }

    @Override
    protected void initializeInfoButton()
    {
        imageInfoButton.setOnClickListener(new PersonalDetailInfoClickListener(this));
    }
}
