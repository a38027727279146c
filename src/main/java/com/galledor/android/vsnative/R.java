package com.galledor.android.vsnative;

public final class R {
}
