package moods

import app.moods.MoodsInjector

/** Implemented by the Application: the moods screen injects from it. */
interface MoodsComponentProvider {
    fun moodsComponent(): MoodsInjector
}
