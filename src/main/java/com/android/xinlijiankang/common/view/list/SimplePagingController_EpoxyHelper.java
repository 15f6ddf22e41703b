/*
 * Manages the controller's loading auto-model. Before each model build, it checks that the field
 * still holds the model it set last time with id -1. It then puts in a fresh LoadingItem_ with id
 * -1 and remembers it for the next check.
 */
package com.android.xinlijiankang.common.view.list;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;

/**
 * Generated file. Do not modify! */
public class SimplePagingController_EpoxyHelper extends ControllerHelper<SimplePagingController> {
  private final SimplePagingController controller;

  private EpoxyModel loading;

  public SimplePagingController_EpoxyHelper(SimplePagingController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.loading = new LoadingItem_();
    // A fixed id keeps the footer the same item across rebuilds.
    controller.loading.id(-1);
    saveModelsForNextValidation();
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(loading, controller.loading, "loading", -1);
    // Also checks that models from the previous build were not changed after being added.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel expectedObject, EpoxyModel actualObject,
      String fieldName, int id) {
    // An identity check. On the first build both are null, so it passes.
    if (expectedObject != actualObject) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    if (actualObject != null && actualObject.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  private void saveModelsForNextValidation() {
    loading = controller.loading;
  }
}
