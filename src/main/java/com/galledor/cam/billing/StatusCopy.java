/*
 * Holds one status's description and detail-button text as parsed by StoreProductStatusCopyMapper,
 * which stores it by status key and later copies both strings onto product models.
 */
package com.galledor.cam.billing;

final class StatusCopy {

    StatusCopy(StoreProductStatusCopyMapper mapper, String descriptionCopy, String detailButtonTextCopy) {
        this.mapper = mapper;
        this.description = descriptionCopy;
        this.detailButtonText = detailButtonTextCopy;
    }

    final StoreProductStatusCopyMapper mapper;
    String description;
    String detailButtonText;
}
