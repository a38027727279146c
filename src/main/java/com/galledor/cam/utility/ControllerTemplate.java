/*
 * Abstract base that holds the ModelTemplate passed at construction and returns it from getModel.
 */
package com.galledor.cam.utility;

public abstract class ControllerTemplate {
    private ModelTemplate model;
    public ControllerTemplate(ModelTemplate model) {
        this.model = model;
    }
    public ModelTemplate getModel() {
        return model;
    }
}
