package com.galledor.imaging.stack;

public final class R {
}
