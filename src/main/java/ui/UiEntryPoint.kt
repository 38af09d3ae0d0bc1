package ui

import di.Injector

/** Field injection of the account screens; the app component serves it. */
interface UiEntryPoint : Injector
