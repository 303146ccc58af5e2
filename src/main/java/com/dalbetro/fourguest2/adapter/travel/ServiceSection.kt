package com.dalbetro.fourguest2.adapter.travel

/**
 * The sections of a service's page, in the order ServiceAdapter shows them.
 */
enum class ServiceSection { ATTACHMENTS, DATES, TEXTS, MAP }
