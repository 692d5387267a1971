package com.dradadex.app;

public final class R$menu {
}
