/*
 * Mutable value object for a product manual: an id, the product key it belongs to, a language, an
 * internal path string and an integer status. It has getters and setters and constructors for an
 * empty, an id-only or a fully filled instance.
 */
package com.fenmevio.fgtoolbox.vo;

public class Manual {

    private Long id;
    private String productkey;
    private String language;
    private String internalPath;
    /**
     * Boxed Integer, so it may be null; its codes are not interpreted in this class.
     */
    private Integer status;



    public Manual() {
    }

    /**
     * Leaves every field except id null.
     */
    public Manual(Long id) {
        this.id = id;
    }

    public Manual(Long id, String productkey, String language, String internalPath, Integer status) {
        this.id = id;
        this.productkey = productkey;
        this.language = language;
        this.internalPath = internalPath;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductkey() {
        return productkey;
    }

    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getInternalPath() {
        return internalPath;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
