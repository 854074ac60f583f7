/*
 * Enumerates the statistics events, each paired with the short name string it carries.
 */
package app.stats

enum class StatisticsEvent(val eventName: String) {
    FirstBoot("add"),

    DailyBoot("active"),

    BootCount("start"),

    UsageDuration("time")
}
