package app.feeds

/**
 * The app's categories (the backend's main category section), kept in the settings under
 * "CATEGORY_SECTION". Other files name the same thing ICategoriesRepository;
 * [SportCategoryRepository] implements it.
 */
interface CategoryRepository {
    /** Fetches the categories again and stores them; returns at once. */
    fun update()
}
