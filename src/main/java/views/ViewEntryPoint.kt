package views

import di.Injector

/** Field injection of views; the app component serves it. */
interface ViewEntryPoint : Injector
