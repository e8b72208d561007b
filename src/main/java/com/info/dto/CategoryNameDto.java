package com.info.dto;

/**
 * One tile of the category grid: its id, its label and its drawable.
 */
public class CategoryNameDto {

	private int id;
	private String name;
	private int image;

	public CategoryNameDto(int id, String name, int image) {
		this.id = id;
		this.name = name;
		this.image = image;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getImage() {
		return image;
	}
}
