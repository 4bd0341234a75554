/*
 * Empty marker interface that UserDataDiffFlow and its diff stages implement.
 */
package ru.garsalix.android.domain.esia

interface DiffUserData
