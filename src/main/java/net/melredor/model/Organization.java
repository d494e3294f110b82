/*
 * Describes an organization and builds its list file's URL from a base.
 */
package net.melredor.model;

public record Organization(
        String id,
        String fileName,
        String displayName,
        int color
) {

    public String rawUrl(String baseUrl) {
        // Adds a slash only if the base lacks one, so "lists" and "lists/" both become "lists/"
        // plus the file name.
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return base + fileName;
    }
}
