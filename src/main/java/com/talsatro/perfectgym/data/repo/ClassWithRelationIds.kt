/*
 * Pairs a class id with an optional relation id; as a data class, equality compares both.
 */
package com.talsatro.perfectgym.data.repo

data class ClassWithRelationIds(val classId: Long, val relationId: Long?)
