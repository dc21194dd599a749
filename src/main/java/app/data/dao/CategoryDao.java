/*
 * Declares a single operation, inserting one Category row.
 */
package app.data.dao;

import app.data.entity.Category;

public interface CategoryDao {

    public void insert(Category category);

}
