package com.galledor.logging;

public final class R
{
}
