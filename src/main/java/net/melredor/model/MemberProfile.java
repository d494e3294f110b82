/*
 * Member profile data tied to its organization; age, gender, country, role and about are marked
 * nullable.
 */
package net.melredor.model;

import org.jetbrains.annotations.Nullable;

public record MemberProfile(
        String nickname,
        @Nullable String age,
        @Nullable String gender,
        @Nullable String country,
        String teamDisplay,
        @Nullable String role,
        @Nullable String about,
        Organization organization
) {}
