/*
 * Event class with no fields, so only its type carries meaning.
 */
package com.sollerio.news.event

class MainEvent
