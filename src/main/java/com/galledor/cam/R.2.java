package com.galledor.cam;

/** @generated */
public final class R {
}
