package com.galledor.android.vsrs;

public final class R {
}
